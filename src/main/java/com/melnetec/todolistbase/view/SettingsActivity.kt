/*
 * Runs the settings screen: onCreate inflates the binding, copies the stored AppPreferences values
 * into switches and labels, then attaches listeners that write each user change straight back to
 * AppPreferences. Several rows depend on isProUser(): a non-pro user gets the premium overview
 * instead of the change. The premium state also decides which labels carry the lock prefix and
 * which upgrade rows are visible. Changes that touch the task list widget send a reload broadcast,
 * and changes to text scaling, task hints, auto-collapse or keyboard action set
 * mainApplication.isInitialized. onResume refreshes the backup label and exact-alarm switch and
 * re-checks notification permissions, while the backup view's listener runs exports in a coroutine
 * and imports through SettingsImporter, whose completion callback restarts the activity.
 */
package com.melnetec.todolistbase.view

import androidx.core.view.ViewCompat
import app.analytics.Analytics
import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.ui.util.startPromoAnimation
import app.importer.SettingsBackup
import app.importer.SettingsImporter
import billing.ProductCatalog
import billing.ProductItem
import billing.ProductType
import com.melnetec.todolistbase.backup.BackupAndRestoreSettingView
import com.melnetec.todolistbase.view.premium.products.ProductSelectionActivity
import com.melnetec.todolistbase.widget.TaskListWidgetProvider
import app.premium.FullProductConfig
import app.premium.RemoteConfigManager
import app.res3.AppPreferences
import app.res3.StringIds as StringRes
import app.res3.ThemeHelper
import databinding.ActivitySettingsBinding
import com.afollestad.materialdialogs.MaterialDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.notification2.TaskReminderNotification
import app.notification2.TodayTasksNotification
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.afollestad.materialdialogs.list.listItems
import reminders.tasks.ReminderManager
import app.notification.NotificationUtilsKt
import app.releasenotes.ViewClickUtils.setOnSingleClick as setSingleClickListener
import app.ui.util.AppIntents
import app.ui.util.ContextExtensionsKt

class SettingsActivity : BaseThemedActivity() {

    /**
     * Assigned in onCreate before any other method runs; every view access in this class goes
     * through it, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsBinding

    /**
     * Both helpers are built in setupBackupListeners with this activity, so they exist only after
     * onCreate has reached that step; the backup listener and import callbacks use them.
     */
    private lateinit var restoreBackupUtil: SettingsImporter
    private lateinit var createBackupUtil: SettingsBackup

    /**
     * Holds the running export coroutine so onReset can cancel it; it stays null until the first
     * export starts.
     */
    private var backupJob: Job? = null
    /**
     * Whether the status notification channel was blocked at the previous resume; it is null
     * before the first resume, so the first check can never count as a change from blocked to
     * unblocked.
     */
    private var previousNotificationsBlocked: Boolean? = null

    /**
     * These four values are taken once when the activity is constructed and are updated by this
     * screen's own listeners; onImportDone compares them with the restored preferences to decide
     * whether isInitialized must be set.
     */
    private var textScalingForApp: Float = AppPreferences.textScaling
    private var taskHintsEnabled: Boolean = AppPreferences.shouldShowTaskHints
    private var autoCollapseCalendar: Boolean = AppPreferences.autoCollapseCalendar
    private var keyboardAction: Int = AppPreferences.keyboardAction

    /**
     * Public and mutable; it is read and set back to true only inside runResumeChecks.
     */
    var runResumeCheck = true

    /**
     * Created together with the activity; it handles the reminder permission check, reminder-time
     * picking and notification requests for the reminder rows.
     */
    private val statusNotificationManager = ReminderManager(this)

    /**
     * Pairs of theme key and display name; the key is matched by substring against
     * AppPreferences.theme, and list order decides which entry wins when more than one key is
     * found.
     */
    private val themeOptions = listOf(
        "default" to "Royal Blue",
        "teal" to "Teal",
        "midnight" to "Dark"
    )

    override fun getBottomBarView(): View = binding.contentScrollView

    override fun getPrimaryContentView(): View = binding.root

    override fun getSecondaryContentView(): View = binding.statusBarSpacer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initConsentBanner()
        // applySettingsToViews runs before setupClickListeners, so setting switch states here does
        // not fire listener code; updateLabels runs after setup and again from
        // onConsentStatusReady.
        applySettingsToViews()
        setupClickListeners()
        setupBackupListeners()
        updateLabels()
        setupActionBar()
        supportActionBar?.elevation = 0f
    }

    override fun onResume() {
        super.onResume()
        // The backup label and exact-alarm switch are refreshed on every resume because both can
        // change while this screen is not visible, for example through the system exact-alarm
        // screen opened from this activity.
        binding.backupAndRestoreView.updateLastBackupLabel()

        updateExactAlarmSwitch()
        runResumeChecks()
    }

    override fun onConsentStatusReady(isRequired: Boolean) {
        super.onConsentStatusReady(isRequired)
        // Re-run once consent status is known, since the privacy options row's visibility reads
        // isConsentRequired().
        updateLabels()
    }

    private fun setupClickListeners() {
        // Tints the premium button with the theme's colorAccent; when the accent is light, the
        // icon and text are switched to black so they stay readable on it.
        ViewCompat.setBackgroundTintList(binding.premiumButton, ColorStateList.valueOf(ContextExtensionsKt.getThemeColor(this, android.R.attr.colorAccent, 0)))
        if (AppPreferences.hasLightAccent) {
            binding.premiumButton.iconTint = ColorStateList.valueOf(Color.BLACK)
            binding.premiumButton.setTextColor(Color.BLACK)
        }
        setSingleClickListener(binding.premiumButton) {
            openPremiumOverviewScreen()
        }
        startPromoAnimation(binding.premiumButton, 2000L, 10000L)

        binding.removeAdsContainer.setOnClickListener {
            Analytics.logEvent("remove_ads_from_settings")
            launchRemoveAds()
        }

        binding.privacyOptionsContainer.setOnClickListener {
            requestConsentInfo()
        }

        binding.manageSubscriptionContainer.setOnClickListener {
            openSubscriptionSettings()
        }

        setSingleClickListener(binding.themeContainer) {
            showThemePicker()
        }

        binding.widgetTransparencySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isProUser()) {
                binding.widgetTransparencySwitch.toggle()
                Analytics.logEvent("premium_upgrade_from_settings_widget")
                openPremiumOverviewScreen()
            } else {
                Analytics.logEvent("toggle_widget_transparency")
                // Keeps the current base theme and changes only its transparency flag, then
                // reloads the widget so it shows the new theme.
                applyThemeByName(ThemeHelper.withTransparency(AppPreferences.theme, isChecked))
                TaskListWidgetProvider.sendReloadBroadcast(application)
            }
        }

        binding.taskHintsSwitch.setOnCheckedChangeListener { _, shouldShow ->
            Analytics.logEvent("task_hints_toggled")
            AppPreferences.shouldShowTaskHints = shouldShow
            taskHintsEnabled = shouldShow
            // Setting isInitialized to true is how this screen signals that app-wide display settings
            // changed; the same is done for text scaling, auto-collapse and keyboard action.
            mainApplication.isInitialized = true
        }

        // Tapping the description forwards to the switch through performClick, which toggles it
        // and so runs the switch's change listener above.
        binding.taskHintsDescription.setOnClickListener {
            binding.taskHintsSwitch.performClick()
        }

        binding.carryOverTasksSwitch.setOnCheckedChangeListener { _, checked ->
            Analytics.logEvent("automatic_carry_over_toggled")
            AppPreferences.shouldCarryOverTasks = checked
        }

        binding.carryOverTasksContainer.setOnClickListener {
            binding.carryOverTasksSwitch.performClick()
        }

        binding.launchPremiumUpgradeSwitch.setOnCheckedChangeListener { _, isChecked ->
            AppPreferences.isLaunchPremiumUpgradeOnStartup = isChecked
        }

        binding.launchPremiumUpgradeContainer.setOnClickListener {
            // The row toggles the switch only while the switch is enabled, so a disabled switch
            // cannot be changed through its container; toggle() fires the same change listener as
            // a direct tap. The other containers below follow the same pattern.
            if (binding.launchPremiumUpgradeSwitch.isEnabled) {
                binding.launchPremiumUpgradeSwitch.toggle()
            }
        }

        setSingleClickListener(binding.startOfWeekContainer) {
            showStartOfWeekPicker()
        }

        setSingleClickListener(binding.taskTextScalingForAppContainer) {
            // The picker calls back only when a different scale is chosen; the value is stored,
            // copied into textScalingForApp so a later restore compares against it, and the label
            // is refreshed.
            showTextScalingPicker(
                StringRes.textScalingForAppTitle,
                AppPreferences.textScaling
            ) { value ->
                AppPreferences.textScaling = value
                textScalingForApp = value
                updateTextScalingAppLabel()
                mainApplication.isInitialized = true
            }
        }

        setSingleClickListener(binding.taskTextScalingForWidgetContainer) {
            // Widget text scaling is premium-only; a non-pro user is sent to the premium screen
            // and the picker never opens.
            if (!isProUser()) {
                openPremiumOverviewScreen()
            } else {
                showTextScalingPicker(
                    StringRes.textScalingForWidgetTitle,
                    AppPreferences.textScalingWidget
                ) { value ->
                    AppPreferences.textScalingWidget = value
                    updateTextScalingWidgetLabel()
                    // The widget reads its own scale, so a reload broadcast follows each change.
                    TaskListWidgetProvider.sendReloadBroadcast(application)
                }
            }
        }

        binding.defaultTaskActionContainer.setOnClickListener {
            showTaskActionsDialog()
        }

        binding.keyboardActionContainer.setOnClickListener {
            showKeyboardActionDialog()
        }

        binding.autoCollapseCalendarSwitch.setOnCheckedChangeListener { _, isChecked ->
            Analytics.logEvent("auto_collapse_calendar_toggled")
            AppPreferences.autoCollapseCalendar = isChecked
            autoCollapseCalendar = isChecked
            mainApplication.isInitialized = true
        }

        binding.autoCollapseCalendarContainer.setOnClickListener {
            if (binding.autoCollapseCalendarSwitch.isEnabled) {
                binding.autoCollapseCalendarSwitch.toggle()
            }
        }

        binding.statusNotificationSwitch.setOnCheckedChangeListener { _, enabled ->
            if (isProUser()) {
                Analytics.logEvent("status_notification_toggled")
                AppPreferences.isStatusNotificationEnabled = enabled
                refreshStatusNotification()
            } else {
                binding.statusNotificationSwitch.isChecked = false
                Analytics.logEvent("premium_upgrade_from_settings_status")
                openPremiumOverviewScreen()
            }
        }

        binding.statusNotificationContainer.setOnClickListener {
            if (binding.statusNotificationSwitch.isEnabled) {
                binding.statusNotificationSwitch.toggle()
            }
        }

        binding.reminderNotificationSwitch.setOnCheckedChangeListener { _, enabled ->
            if (AppPreferences.isReminderNotificationEnabled != enabled) {
                Analytics.logEvent("reminder_notification_toggled")
                AppPreferences.isReminderNotificationEnabled = enabled
                statusNotificationManager.requestNotifications {}
            }
        }

        binding.reminderNotificationContainer.setOnClickListener {
            if (binding.reminderNotificationSwitch.isEnabled) {
                binding.reminderNotificationSwitch.toggle()
            }
        }

        setSingleClickListener(binding.reminderNotificationTimeContainer) {
            statusNotificationManager.pickReminderTime {
                updateTimeLabel()
                // Picking a reminder time turns the switch on; if it was off, the switch listener
                // then enables the preference and requests notifications.
                binding.reminderNotificationSwitch.isChecked = true
            }
        }

        // All four default reminder time rows pass requiresPremium as true, so non-pro users get
        // the premium screen instead of a picker; a chosen time is saved and its label
        // reformatted.
        setSingleClickListener(binding.defaultReminderTimeMorningContainer) {
            showTimePicker(AppPreferences.defaultReminderTimeMorning, true) { time ->
                setMorningReminderTime(time)
            }
        }

        setSingleClickListener(binding.defaultReminderTimeAfternoonContainer) {
            showTimePicker(AppPreferences.defaultReminderTimeAfternoon, true) { time ->
                setAfternoonReminderTime(time)
            }
        }

        setSingleClickListener(binding.defaultReminderTimeEveningContainer) {
            showTimePicker(AppPreferences.defaultReminderTimeEvening, true) { time ->
                setEveningReminderTime(time)
            }
        }

        setSingleClickListener(binding.defaultReminderTimeNightContainer) {
            showTimePicker(AppPreferences.defaultReminderTimeNight, true) { time ->
                setNightReminderTime(time)
            }
        }

        // The exact-alarm row is shown from API 31 (S) onward; on
        // earlier versions the switch and its description stay hidden.
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.S) {
            binding.exactAlarmsSwitch.visibility = View.VISIBLE
            binding.exactAlarmsDescription.visibility = View.VISIBLE
            updateExactAlarmSwitch()
            binding.exactAlarmsDescription.setOnClickListener {
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
            binding.exactAlarmsSwitch.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    // The switch only reflects the system permission, so a tap opens the system screen instead
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                    }
                    // Returning true consumes every touch event, so the switch never toggles
                    // itself; its checked state changes only through updateExactAlarmSwitch.
                    return true
                }
            })
        }

        setSingleClickListener(binding.additionalNotificationSettingsContainer) {
            AppIntents.INSTANCE.openNotificationSettings(this)
        }
    }

    /**
     * Enables or disables the whole backup-and-restore row from outside this class.
     */
    fun setBackupEnabled(enabled: Boolean) {
        binding.backupAndRestoreView.isEnabled = enabled
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun launchRemoveAds() {
        // The product id is written to ProductSelectionActivity's shared selectedProduct before
        // the start call, so it is already in place when that activity is launched.
        ProductSelectionActivity.selectedProduct = FullProductConfig.getAdRemovalProduct().productId
        startActivity(Intent(this, ProductSelectionActivity::class.java))
    }

    private fun runResumeChecks() {
        val isBlocked = !TodayTasksNotification.isChannelEnabled(this)
        // The status notification is shown again only when the channel was blocked at the previous
        // resume and is unblocked now, e.g. isBlocked true at one resume and false at the next.
        if (previousNotificationsBlocked == true && !isBlocked) {
            TodayTasksNotification.show(this)
        }
        previousNotificationsBlocked = isBlocked
        // refreshPermission runs before the runResumeCheck early return, so the manager's
        // permission state is updated on every resume even when the request below is skipped.
        statusNotificationManager.refreshPermission()

        // When runResumeCheck is false, this resume skips the permission request and resets
        // the flag to true, so only one resume is skipped per clear.
        if (runResumeCheck.not()) {
            runResumeCheck = true
            return
        }
        val reminderPermissionMissing = AppPreferences.isReminderNotificationEnabled && !statusNotificationManager.hasNotificationPermission()

        val repil = AppPreferences.isStatusNotificationEnabled && isProUser() && isBlocked

        val religen = isProUser() && TaskReminderNotification.isChannelDisabled(this)

        // One notification permission request covers three cases: reminders are on but the manager
        // has no permission, repil when a pro user has the status notification on while its
        // channel is blocked, and religen when a pro user's task reminder channel is disabled.
        if (reminderPermissionMissing || repil || religen) {
            permissions.requestNotificationPermission(null) {}
        }
    }

    private fun updateExactAlarmSwitch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // getAlarmManager can yield null; comparing with true turns both null and false into
            // an unchecked switch.
            binding.exactAlarmsSwitch.isChecked = NotificationUtilsKt.getAlarmManager(this)?.canScheduleExactAlarms() == true
        }
    }

    // ─────────────────────────────────────────────
    // BACKUP / RESTORE
    // ─────────────────────────────────────────────

    private fun setupBackupListeners() {
        // Both helpers must exist before the listener and import callbacks below are attached,
        // because those callbacks call into them.
        restoreBackupUtil = SettingsImporter(this)
        createBackupUtil = SettingsBackup(this)

        binding.backupAndRestoreView.setListener(object : BackupAndRestoreSettingView.Listener {
            // Cancels whichever operation is running, the export job held here and the importer's
            // own importJob; when either is null the ?. call skips it.
            override fun onReset() {
                Analytics.logEvent("backup_canceled")
                backupJob?.cancel()
                restoreBackupUtil.importJob?.cancel()
            }

            override fun getLastBackupDate(): LocalDate? = AppPreferences.lastBackupDate

            override fun onCancel() {}

            override fun onRestore() {
                Analytics.logEvent("backup_import_clicked")
                restoreBackupUtil.showRestoreDialog()
            }

            override fun onBackup() {
                Analytics.logEvent("backup_export_clicked")
                // The view shows its in-progress state before the coroutine starts, and
                // resetStatus clears it after the export.
                binding.backupAndRestoreView.showInProgressStatus()
                // The export runs in lifecycleScope, so leaving the activity cancels it;
                // resetStatus is reached only when exportBackup returns normally.
                backupJob = lifecycleScope.launch {
                    createBackupUtil.exportBackup()
                    binding.backupAndRestoreView.resetStatus()
                }
            }
        })

        // After a successful import the views are refreshed from the restored preferences,
        // dataRestored is flagged and the activity restarts with its current intent.
        restoreBackupUtil.onImportDone = {
            Analytics.logEvent("backup_import_successful")

            applySettingsToViews()

            mainApplication.dataRestored = true
            // isInitialized is set when a restore changed any setting cached at construction (text
            // scaling, task hints, auto-collapse, keyboard action), comparing the values captured
            // when the activity was created against the restored preferences; an already true
            // isInitialized stays true.
            mainApplication.isInitialized = mainApplication.isInitialized ||
                textScalingForApp != AppPreferences.textScaling ||
                taskHintsEnabled != AppPreferences.shouldShowTaskHints ||
                autoCollapseCalendar != AppPreferences.autoCollapseCalendar ||
                keyboardAction != AppPreferences.keyboardAction
            AppIntents.INSTANCE.restartActivity(this, intent)
        }
        // Runs when an import ends and clears the backup row's in-progress status.
        restoreBackupUtil.onImportFinished = {
            binding.backupAndRestoreView.resetStatus()
        }
    }

    // ─────────────────────────────────────────────
    // REMINDERS
    // ─────────────────────────────────────────────

    private fun updateTimeLabel() {
        // Reformats the stored reminder time with the app's shared formatter; called during setup
        // and after a new time is picked.
        binding.reminderNotificationTimeText.text =
            AppPreferences.reminderNotificationTime.format(AppPreferences.timeFormatter)
    }

    private fun setAfternoonReminderTime(time: LocalTime) {
        AppPreferences.defaultReminderTimeAfternoon = time
        binding.defaultReminderTimeAfternoonText.text = time.format(AppPreferences.timeFormatter)
    }

    private fun setEveningReminderTime(time: LocalTime) {
        AppPreferences.defaultReminderTimeEvening = time
        binding.defaultReminderTimeEveningText.text = time.format(AppPreferences.timeFormatter)
    }

    private fun setMorningReminderTime(time: LocalTime) {
        AppPreferences.defaultReminderTimeMorning = time
        binding.defaultReminderTimeMorningText.text = time.format(AppPreferences.timeFormatter)
    }

    private fun setNightReminderTime(time: LocalTime) {
        AppPreferences.defaultReminderTimeNight = time
        binding.defaultReminderTimeNightText.text = time.format(AppPreferences.timeFormatter)
    }

    private fun showTimePicker(
        initialTime: LocalTime,
        requiresPremium: Boolean,
        onTimeSelected: (LocalTime) -> Unit
    ) {
        // Premium is checked before any dialog is built, so a non-pro user never sees the picker
        // and onTimeSelected never runs.
        if (requiresPremium && !isProUser()) {
            openPremiumOverviewScreen()
            return
        }

        // The listener turns the picked hour and minute into a LocalTime, e.g. 18 and 30 become
        // 18:30; the final false selects the 12-hour AM/PM view instead of the 24-hour one.
        val picker = TimePickerDialog(
            this,
            { _, hour, minute -> onTimeSelected(LocalTime.of(hour, minute)) },
            initialTime.hour,
            initialTime.minute,
            false
        )
        picker.show()
    }

    private fun updateTextScalingAppLabel() {
        // Looks up the label by exact float key; a stored value that is not one of the keys gives
        // null and the text is cleared.
        binding.taskTextScalingForAppText.text = textScalingValues[AppPreferences.textScaling]
    }

    private fun updateTextScalingWidgetLabel() {
        binding.taskTextScalingForWidgetText.text = textScalingValues[AppPreferences.textScalingWidget]
    }

    private fun showTextScalingPicker(
        titleRes: Int,
        currentScale: Float,
        onScaleSelected: (Float) -> Unit,
    ) {
        val scales = textScalingValues.keys.toList()
        val labels = textScalingValues.values.toTypedArray()
        // Keys and values come out in insertion order, so index i in scales matches label i; e.g.
        // a current scale of 1.10f gives currentIndex 2, and picking Large at index 3 passes
        // 1.25f. A scale not in the map gives -1, nothing pre-checked, and any pick counts as a
        // change.
        val currentIndex = scales.indexOf(currentScale)

        AlertDialog.Builder(this).run {
            setTitle(titleRes)
            setSingleChoiceItems(labels, currentIndex) { dialog, which ->
                if (which != currentIndex) {
                    onScaleSelected(scales[which])
                }
                dialog.dismiss()
            }
            setNegativeButton(StringRes.cancel) { _, _ -> }
            create().show()
        }
    }

    private fun showStartOfWeekPicker() {
        val daysOfWeek = listOf(
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY,
            DayOfWeek.MONDAY
        )

        val displayNames = daysOfWeek.map { day ->
            day.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
        }.toTypedArray()

        // Only Saturday, Sunday and Monday are offered; a stored start day outside these gives
        // index -1, so no item is pre-checked and any pick is saved.
        val currentSelection = daysOfWeek.indexOf(AppPreferences.startOfWeek)

        AlertDialog.Builder(this).run {
            setTitle(StringRes.startOfWeekTitle)
            setSingleChoiceItems(displayNames, currentSelection) { dialog, which ->
                if (which != currentSelection) {
                    AppPreferences.startOfWeek = daysOfWeek[which]
                    updateStartOfWeekLabel()
                }
                dialog.dismiss()
            }
            setNegativeButton(StringRes.cancel) { _, _ -> }
            create().show()
        }
    }

    private fun updateStartOfWeekLabel() {
        // Uses the default locale and the same text style as the picker, so the label matches the
        // option text the user chose.
        binding.startOfWeekText.text =
            AppPreferences.startOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
    }

    private fun updateKeyboardActionLabel() {
        binding.keyboardActionText.text = getString(
            when (AppPreferences.keyboardAction) {
                EditorInfo.IME_ACTION_UNSPECIFIED -> StringRes.keyboardActionUnspecified
                EditorInfo.IME_ACTION_NEXT -> StringRes.keyboardActionNext
                EditorInfo.IME_ACTION_DONE -> StringRes.keyboardActionDone
                else -> StringRes.keyboardActionDefault
            }
        )
    }

    private fun updateTaskDefaultActionLabel() {
        // Only Set reminder gets the prefix here, and only for non-pro users; a null action shows
        // None.
        binding.defaultTaskActionText.text = if (AppPreferences.defaultTaskAction == "Set reminder" && isProUser().not()) {
            "\uD83D\uDD12 Set reminder"
        }
        else AppPreferences.defaultTaskAction ?: "None"
    }

    private fun showKeyboardActionDialog() {

        val keyboardActionsMap = mapOf(
            EditorInfo.IME_ACTION_DONE to getString(StringRes.keyboardActionDoneOption),
            EditorInfo.IME_ACTION_UNSPECIFIED to getString(StringRes.keyboardActionUnspecifiedOption),
            EditorInfo.IME_ACTION_NEXT to getString(StringRes.keyboardActionNextOption)
        )

        val keyboardActionTitles = keyboardActionsMap.values.toList()
        // mapOf keeps insertion order, so the dialog lists Done, Unspecified and Next in that
        // order, and checkedItem is the index of the stored action, or -1 when it is none of the
        // three.
        val checkedItem = keyboardActionsMap.entries
            .indexOfFirst { it.key == AppPreferences.keyboardAction }

        val dialog = MaterialDialog(this)
        dialog.title(StringRes.keyboardActionTitle)
        dialog.listItemsSingleChoice(
            null,
            keyboardActionTitles,
            null,
            checkedItem,
            false,
            0,
            0
        ) { _, index, _ ->
            val selectedTitle = keyboardActionTitles[index]
            // The index is turned back into an action by matching the title text; if no title
            // matches, DONE is used.
            val selectedAction = keyboardActionsMap.entries
                .firstOrNull { it.value == selectedTitle }
                ?.key ?: EditorInfo.IME_ACTION_DONE
            // changed is computed before the write, so the label refresh and isInitialized happen
            // only for a real change; picking Next while Next is stored only rewrites the same
            // value.
            val changed = AppPreferences.keyboardAction != selectedAction
            AppPreferences.keyboardAction = selectedAction
            if (changed) {
                updateKeyboardActionLabel()
                mainApplication.isInitialized = true
            }
            dialog.dismiss()
        }
        dialog.negativeButton(StringRes.cancel)
        dialog.show()
    }

    // ─────────────────────────────────────────────
    // SETTINGS
    // ─────────────────────────────────────────────

    private fun applySettingsToViews() {
        updateThemeLabel()

        // Switch states are assigned directly; on the first call from onCreate no listeners are
        // attached yet, so these assignments run no listener code.
        binding.widgetTransparencySwitch.isChecked = ThemeHelper.isTransparent(AppPreferences.theme)
        binding.carryOverTasksSwitch.isChecked = AppPreferences.shouldCarryOverTasks
        binding.launchPremiumUpgradeSwitch.isChecked = AppPreferences.isLaunchPremiumUpgradeOnStartup

        updateTaskDefaultActionLabel()
        updateKeyboardActionLabel()

        // The status switch shows as on only when the user is pro and the preference is set, so a
        // user without premium sees it off while the stored preference is left unchanged.
        binding.statusNotificationSwitch.isChecked = isProUser() && AppPreferences.isStatusNotificationEnabled
        binding.reminderNotificationSwitch.isChecked = AppPreferences.isReminderNotificationEnabled
        binding.taskHintsSwitch.run {
            // The task hints switch and its description are shown or hidden together, following
            // AppPreferences.app.isTaskSizeEnabled; the checked state below is set either way.
            visibility = if (AppPreferences.app.isTaskSizeEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.taskHintsDescription.run {
            visibility = if (AppPreferences.app.isTaskSizeEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.taskHintsSwitch.isChecked = AppPreferences.shouldShowTaskHints
        binding.autoCollapseCalendarSwitch.isChecked = AppPreferences.autoCollapseCalendar

        updateTimeLabel()

        // Each setter saves the time and updates its label, so passing the stored value here only
        // fills the labels and rewrites the same preference.
        setMorningReminderTime(AppPreferences.defaultReminderTimeMorning)
        setAfternoonReminderTime(AppPreferences.defaultReminderTimeAfternoon)
        setEveningReminderTime(AppPreferences.defaultReminderTimeEvening)
        setNightReminderTime(AppPreferences.defaultReminderTimeNight)

        updateStartOfWeekLabel()
        updateTextScalingWidgetLabel()
        updateTextScalingAppLabel()
    }

    private fun showThemePicker() {
        val themeNames = themeOptions.map { it.second }.toTypedArray()
        // If no key is found inside the stored theme, currentIndex is -1 and no entry is
        // pre-checked.
        val currentIndex = themeOptions.indexOfFirst { isCurrentTheme(it) }

        AlertDialog.Builder(this).run {
            setTitle(StringRes.themeTitle)
            setSingleChoiceItems(themeNames, currentIndex) { dialog, which ->
                dialog.dismiss()
                // The dialog is dismissed first; the theme changes only when a different entry is
                // picked.
                if (which != currentIndex) {
                    Analytics.logEvent("switch_themes")
                    val themeKey = themeOptions[which].first
                    // The new base theme keeps the transparency flag read from the current theme,
                    // so switching themes does not turn widget transparency on or off.
                    applyThemeByName(
                        ThemeHelper.withTransparency(themeKey, ThemeHelper.isTransparent(AppPreferences.theme))
                    )
                    TaskListWidgetProvider.sendReloadBroadcast(application)
                }
            }
            setNegativeButton(StringRes.cancel) { _, _ -> }
            create().show()
        }
    }

    private fun isCurrentTheme(themeInfo: Pair<String, String>): Boolean {
        // Substring match: any theme string containing the key counts as that theme, and callers
        // take the first key in themeOptions that matches.
        return AppPreferences.theme.contains(themeInfo.first)
    }

    private fun isLockedTaskAction(actionName: String): Boolean {
        // Substring matching lets the names match whether or not the lock prefix is in front of
        // them.
        return actionName.contains("Set reminder")
                || actionName.contains("Mark important")
                || actionName.contains("Repeat")
    }

    private fun showTaskActionsDialog() {
        // lockIcon comes from AppPreferences.isPremium and the checks below use isProUser(); both
        // read the catalog's premium state.
        val lockIcon = if (AppPreferences.isPremium) "" else "\uD83D\uDD12 "

        // Each entry except None is stored as the default action when picked; the last three carry
        // the prefix when AppPreferences.isPremium is false.
        val options = listOf(
            "None",
            "Copy",
            "Move",
            "Reset",
            "Delete",
            lockIcon.plus("Mark important"),
            lockIcon.plus("Set reminder"),
            lockIcon.plus("Repeat")
        )

        val dialog = MaterialDialog(this)
        dialog.title(StringRes.defaultTaskActionTitle)

        dialog.listItems(
            null,
            options,
            null,
            false
        ) { _, index, _ ->
            val action = options[index]
            // A non-pro user choosing a locked entry is sent to the premium screen, and the entry
            // is still stored with the prefix removed, e.g. Set reminder;
            // updateTaskDefaultActionLabel then shows it with the prefix again.
            if (!isProUser() && isLockedTaskAction(action)) {
                openPremiumOverviewScreen()
                AppPreferences.defaultTaskAction = action.replace(lockIcon, "")
            } else if (action == "None") {
                // None is stored as null, which the label code turns back into None.
                AppPreferences.defaultTaskAction = null
            } else {
                Analytics.logEvent("task_default_action_changed")
                AppPreferences.defaultTaskAction = action
            }
            updateTaskDefaultActionLabel()
            dialog.dismiss()
        }

        dialog.negativeButton(StringRes.cancel)
        dialog.show()
    }

    // ─────────────────────────────────────────────
    // NOTIFICATIONS
    // ─────────────────────────────────────────────

    private fun updateThemeLabel() {
        // Uses the same substring rule as the picker; with no match the label text becomes null.
        binding.themeText.text = themeOptions
            .find { isCurrentTheme(it) }
            ?.second
    }

    private fun openSubscriptionSettings() {
        // Opens the subscription settings for the catalog's default product id, typed as a
        // subscription.
        AppIntents.INSTANCE.openSubscriptionSettings(this, ProductItem(ProductCatalog.defaultProductId(), ProductType.getSubscription()))
    }

    private fun refreshStatusNotification() {
        // When the preference is off, the notification is hidden and no permission is requested.
        if (AppPreferences.isStatusNotificationEnabled.not()) {
            TodayTasksNotification.hide(applicationContext)
            return
        }
        // The notification is shown after the request whatever the result; the blocked snackbar
        // appears only when isEnabled equals false.
        permissions.requestNotificationPermission("notification_channel_status") { isEnabled ->
            TodayTasksNotification.show(applicationContext)
            if (isEnabled == false) {
                permissions.showNotificationBlockedSnackbar(
                    "notification_channel_status",
                    "Status notification is blocked and will not show"
                )
            }
        }
    }

    private fun updateLabels() {
        // The prefix is empty for premium users, so the same labels read plainly once premium is
        // active.
        val lockIcon = if (AppPreferences.isPremium) "" else "\uD83D\uDD12 "

        binding.statusNotificationSwitch.text = lockIcon.plus(getString(StringRes.statusNotification))
        binding.widgetTransparencySwitch.text = lockIcon.plus(getString(StringRes.widgetTransparency))
        binding.taskTextScalingForWidgetLabel.text = lockIcon.plus(getString(StringRes.textScalingForWidgetTitle))
        binding.defaultReminderTimeMorningLabel.text = lockIcon.plus(getString(StringRes.defaultReminderTimeMorning))
        binding.defaultReminderTimeAfternoonLabel.text = lockIcon.plus(getString(StringRes.defaultReminderTimeAfternoon))
        binding.defaultReminderTimeEveningLabel.text = lockIcon.plus(getString(StringRes.defaultReminderTimeEvening))
        binding.defaultReminderTimeNightLabel.text = lockIcon.plus(getString(StringRes.defaultReminderTimeNight))

        binding.premiumButtonContainer.run {
            visibility = if (isProUser().not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.removeAdsContainer.run {
            // The remove-ads row is hidden when a subscription is active or remote config turns
            // the offer off; it shows only when both are false.
            visibility = if (isSubscriptionActive() || RemoteConfigManager.shouldOfferAdRemoval().not()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        binding.manageSubscriptionContainer.run {
            visibility = if (ProductCatalog.hasActiveSubscription()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.privacyOptionsContainer.run {
            // The privacy row appears only for users without an active subscription whose consent
            // is required.
            visibility = if (isSubscriptionActive() || !isConsentRequired()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // Refreshed here too because its prefix depends on the premium state.
        updateTaskDefaultActionLabel()
    }

    companion object {
        /**
         * Keys are the allowed scale factors and values the labels shown; both pickers and both
         * label updates use this one map, and its insertion order is the order of the dialog
         * items.
         */
        private val textScalingValues = mapOf(
            0.90f to "Small",
            1.00f to "Default",
            1.10f to "Medium",
            1.25f to "Large",
            1.40f to "Largest",
        )
    }
}
