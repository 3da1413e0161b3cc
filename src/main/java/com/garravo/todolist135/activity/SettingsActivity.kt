/*
 * Shows the app's settings screen: it copies stored preferences from AppPrefs into switches and
 * value labels, then attaches listeners that write changes back and pass them on through widget
 * reload broadcasts, the change notifier, ReminderNotifier and analytics events. Status
 * notifications, widget transparency and backup are premium-gated: for non-premium users, turning
 * such a switch on is reverted and the upgrade screen opens, and the lock labels refresh whenever
 * the premium state changes. Backup export and restore are delegated to BackupManager and
 * RestoreManager and run as lifecycleScope coroutines tracked in backupJob so they can be
 * cancelled. On Android S and later, an exact-alarm switch mirrors the AlarmManager permission,
 * and all notifications are rescheduled when that permission is found to be lost.
 */
package com.garravo.todolist135.activity

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TimePicker
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import base.common.util.analytics.Analytics
import base.common.util.setOnClick
import com.garravo.todolist135.AppPrefs
import com.garravo.todolist135.R
import com.garravo.todolist135.ThemeHelper
import com.garravo.todolist135.backup.BackupAndRestoreSettingView
import com.garravo.todolist135.backup.BackupManager
import com.garravo.todolist135.backup.RestoreManager
import com.garravo.todolist135.notification.NotificationScheduler
import com.garravo.todolist135.notification.ReminderNotifier
import com.garravo.todolist135.widget.TaskListWidgetProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.util.Locale

class SettingsActivity: BaseActivity() {
    // Utility classes for manipulating backups
    private lateinit var restoreBackupUtil: RestoreManager
    /**
     * Both managers are assigned in initBackupRestoreSetting during onCreate; onActivityResult and
     * onRequestPermissionsResult read restoreBackupUtil, so they depend on onCreate having run
     * first.
     */
    private lateinit var createBackupUtil: BackupManager
    /**
     * Holds the most recently launched export or restore coroutine; each launch replaces the
     * reference, so onCancel can reach only the latest one.
     */
    private var backupJob: Job? = null

    /**
     * Captured once, when the activity instance is constructed, and used only when the stored
     * reminder time is null, so the fallback is the moment the screen was opened.
     */
    private val defaultReminderTime: LocalTime = LocalTime.now()
    /**
     * Assigned by setReminderTime, which bindSwitchValues calls; showReminderTimePicker reads it
     * to seed the dialog.
     */
    private lateinit var reminderTime: LocalTime

    /**
     * onCreate calls this before any listener is attached, so setting isChecked here runs no
     * handler. After a successful import it runs again with the listeners in place, so any switch
     * whose stored value differs from its shown value runs its handler.
     */
    private fun bindSwitchValues() {
        findViewById<SwitchCompat>(R.id.darkThemeSwitch).isChecked =
            AppPrefs.isDarkTheme()

        findViewById<SwitchCompat>(R.id.widgetTransparencySwitch).isChecked =
            ThemeHelper.isTransparent(AppPrefs.currentTheme())

        findViewById<SwitchCompat>(R.id.automaticTaskCarryOverSwitch).isChecked =
            AppPrefs.isAutomaticCarryOver()

        findViewById<SwitchCompat>(R.id.classicTabViewSwitch).isChecked =
            AppPrefs.isClassicTabView()

        findViewById<SwitchCompat>(R.id.statusNotificationSwitch).isChecked =
            AppPrefs.isStatusNotification()

        findViewById<SwitchCompat>(R.id.reminderNotificationSwitch).isChecked =
            AppPrefs.isReminderNotification()

        // setReminderTime also calls ReminderNotifier.scheduleReminder, so every bind schedules
        // the reminder again.
        setReminderTime(AppPrefs.reminderTime())

        updateStartOfWeekText()
        updateWidgetScaleText()
        updateAppScaleText()
    }

    /**
     * Non-premium users see a lock prefix on the two gated switch titles, and the backup view is
     * locked; premium users get the plain titles and an unlocked view. Runs on create and on every
     * premium state change.
     */
    private fun updateSwitchLockState() {
        if (!isPremium()) {
            findViewById<SwitchCompat>(R.id.statusNotificationSwitch)?.text =
                "🔒 ${getString(R.string.settings_status_notification_title)}"
            findViewById<SwitchCompat>(R.id.widgetTransparencySwitch)?.text =
                "🔒 ${getString(R.string.widget_transparency)}"
        } else {
            findViewById<SwitchCompat>(R.id.statusNotificationSwitch)?.text =
                getString(R.string.settings_status_notification_title)
            findViewById<SwitchCompat>(R.id.widgetTransparencySwitch)?.text =
                getString(R.string.widget_transparency)
        }

        findViewById<BackupAndRestoreSettingView>(R.id.backupAndRestoreSetting)
            .setLocked(!isPremium())
    }

    companion object {
        /**
         * mapOf keeps insertion order, so the keys list and the values array line up by index.
         * Lookups use exact Float equality, so a stored scale that is not one of these five keys
         * yields a null label.
         */
        private val textScaleLabels: Map<Float, String> = mapOf(
            0.9f to "Small",
            1.0f to "Default",
            1.1f to "Medium",
            1.25f to "Large",
            1.4f to "Largest"
        )
    }

    /**
     * Example: with currentScale 1.1f, selected is 2. Tapping "Largest" gives which 4, so
     * onSelected(1.4f) runs. Tapping the already-selected row only dismisses the dialog. If
     * currentScale is not a key, selected is -1, no row is checked, and any tap calls onSelected.
     */
    private fun showScaleDialog(titleRes: Int, currentScale: Float, onSelected: (Float) -> Unit) {
        val values = textScaleLabels.keys.toList()
        val labels = textScaleLabels.values.toTypedArray()
        val selected = values.indexOf(currentScale)

        AlertDialog.Builder(this)
            .setTitle(titleRes)
            .setSingleChoiceItems(labels, selected) { dialog, which ->
                if (which != selected) {
                    onSelected(values[which])
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
            .show()
    }

    private fun bindStartOfWeekContainer() {
        findViewById<LinearLayout>(R.id.startOfWeekContainer).apply {
            setOnClick { showStartOfWeekDialog() }
        }
    }

    private fun showStartOfWeekDialog() {
        // Only these three days are offered. A stored day outside them gives index -1, so no row
        // is checked and any pick is saved.
        val days = listOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY, DayOfWeek.MONDAY)
        val labels = days.map { it.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()) }.toTypedArray()
        val selected = days.indexOf(AppPrefs.getStartOfWeek())

        AlertDialog.Builder(this)
            .setTitle(R.string.settings_start_of_week_title)
            .setSingleChoiceItems(labels, selected) { dialog, which ->
                if (which != selected) {
                    AppPrefs.setStartOfWeek(days[which])
                    updateStartOfWeekText()
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
            .show()
    }

    private fun bindWidgetScaleContainer() {
        findViewById<LinearLayout>(R.id.taskTextScalingForWidgetContainer).apply {
            setOnClick {
                // The widget scale is saved, the label is refreshed, and a reload broadcast is
                // sent so widgets redraw with the new scale.
                showScaleDialog(R.string.task_text_scaling_for_widget_title, AppPrefs.widgetTextScale()) { scale ->
                    AppPrefs.setWidgetTextScale(scale)
                    updateWidgetScaleText()
                    TaskListWidgetProvider.sendReloadBroadcast(application)
                }
            }
        }
    }

    private fun bindAppScaleContainer() {
        findViewById<LinearLayout>(R.id.taskTextScalingForAppContainer).apply {
            setOnClick {
                // The app scale takes the same path, except that in-app screens are told through
                // the change notifier instead of a widget broadcast.
                showScaleDialog(R.string.task_text_scaling_for_app_title, AppPrefs.appTextScale()) { scale ->
                    AppPrefs.setAppTextScale(scale)
                    updateAppScaleText()
                    getChangeNotifier().notifyChanged(true)
                }
            }
        }
    }

    /**
     * Uses the full standalone day name in the device's default locale, matching the dialog's
     * labels.
     */
    private fun updateStartOfWeekText() {
        findViewById<AppCompatTextView>(R.id.startOfWeekText).text =
            AppPrefs.getStartOfWeek()
                .getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
    }

    /**
     * Shows a null label when the stored scale is not a key of textScaleLabels; the same holds for
     * updateAppScaleText.
     */
    private fun updateWidgetScaleText() {
        findViewById<AppCompatTextView>(R.id.taskTextScalingForWidgetValue).text =
            textScaleLabels[AppPrefs.widgetTextScale()]
    }

    private fun updateAppScaleText() {
        findViewById<AppCompatTextView>(R.id.taskTextScalingForAppValue).text =
            textScaleLabels[AppPrefs.appTextScale()]
    }

    private fun initSwitchListeners() {
        var darkThemeSwitch = findViewById<SwitchCompat>(R.id.darkThemeSwitch)

        // Picks the base theme "midnight" when checked and "default" otherwise. The current
        // transparency flag is read from currentTheme before the change and carried over, so
        // switching themes keeps transparency as it was.
        darkThemeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Analytics.logEvent("switch_themes")
            if (isChecked) {
                applyWidgetTransparency(ThemeHelper.withTransparency(
                    "midnight",
                    ThemeHelper.isTransparent(AppPrefs.currentTheme()))
                )
            } else {
                applyWidgetTransparency(ThemeHelper.withTransparency(
                    "default",
                    ThemeHelper.isTransparent(AppPrefs.currentTheme()))
                )
            }
            TaskListWidgetProvider.sendReloadBroadcast(application)
        }

        findViewById<SwitchCompat>(R.id.widgetTransparencySwitch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isPremium()) {
                    if (isChecked) {
                        findViewById<SwitchCompat>(R.id.widgetTransparencySwitch).toggle()
                    }
                    Analytics.logEvent("premium_upgrade_from_settings_widget")
                    showPremiumUpgrade()
                } else {
                    Analytics.logEvent("toggle_widget_transparency")
                    // Premium path: the theme name stays the same and only its transparency flag
                    // is switched to match the new checked state.
                    if (isChecked) {
                        applyWidgetTransparency(ThemeHelper.withTransparency(
                            AppPrefs.currentTheme(),
                            true
                        ), false)
                    } else {
                        applyWidgetTransparency(ThemeHelper.withTransparency(
                            AppPrefs.currentTheme(),
                            false
                        ), false)
                    }
                    TaskListWidgetProvider.sendReloadBroadcast(application)
                }
            }

        findViewById<SwitchCompat>(R.id.automaticTaskCarryOverSwitch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                Analytics.logEvent("automatic_carry_over_toggled")
                // Saves the carry-over flag and also stamps or clears the last carry-over and
                // reminder dates; see setAutomaticCarryOver.
                setAutomaticCarryOver(isChecked)
            }
        // Tapping the description toggles the switch only while it is enabled. The toggle fires
        // the switch's own listener, exactly like tapping the switch; the other description rows
        // below follow the same pattern.
        findViewById<AppCompatTextView>(R.id.automaticTaskCarryOverDescription).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.automaticTaskCarryOverSwitch).isEnabled) {
                findViewById<SwitchCompat>(R.id.automaticTaskCarryOverSwitch).toggle()
            }
        }

        findViewById<SwitchCompat>(R.id.classicTabViewSwitch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                AppPrefs.setClassicTabView(isChecked)
            }
        findViewById<AppCompatTextView>(R.id.classicTabViewDescription).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.classicTabViewSwitch).isEnabled) {
                findViewById<SwitchCompat>(R.id.classicTabViewSwitch).toggle()
            }
        }

        bindStartOfWeekContainer()
        bindAppScaleContainer()
        bindWidgetScaleContainer()

        findViewById<SwitchCompat>(R.id.statusNotificationSwitch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isPremium()) {
                    ReminderNotifier.setStatusNotification(this, isChecked)
                    Analytics.logEvent("status_notification_toggled")
                } else {
                    if (isChecked) {
                        findViewById<SwitchCompat>(R.id.statusNotificationSwitch).toggle()
                    }
                    Analytics.logEvent("premium_upgrade_from_settings_status")
                    showPremiumUpgrade()
                }
            }
        findViewById<AppCompatTextView>(R.id.statusNotificationDescription).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.statusNotificationSwitch).isEnabled) {
                findViewById<SwitchCompat>(R.id.statusNotificationSwitch).toggle()
            }
        }

        // Unlike the status notification, reminder notifications are not premium-gated.
        findViewById<SwitchCompat>(R.id.reminderNotificationSwitch)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                ReminderNotifier.setReminderNotification(this, isChecked)
                Analytics.logEvent("reminder_notification_toggled")
            }
        findViewById<AppCompatTextView>(R.id.reminderNotificationDescription).setOnClickListener {
            if (findViewById<SwitchCompat>(R.id.reminderNotificationSwitch).isEnabled) {
                findViewById<SwitchCompat>(R.id.reminderNotificationSwitch).toggle()
            }
        }
        findViewById<LinearLayout>(R.id.reminderNotificationTimeContainer).setOnClick {
            showReminderTimePicker()
        }

        // The exact-alarm views are made visible only on S and later; below that nothing here
        // touches them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            findViewById<SwitchCompat>(R.id.exactAlarmsSwitch).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.exactAlarmsDescription).visibility = View.VISIBLE
            findViewById<View>(R.id.exactAlarmsDivider).visibility = View.VISIBLE
            updateExactAlarmSwitch()
            findViewById<AppCompatTextView>(R.id.exactAlarmsDescription).setOnClickListener {
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
            }
            // Returning true for every touch event keeps the switch from toggling itself. Its
            // checked state comes only from updateExactAlarmSwitch. On ACTION_UP the system screen
            // for granting exact alarms opens.
            findViewById<SwitchCompat>(R.id.exactAlarmsSwitch).setOnTouchListener { _, event ->
                if (event?.action == MotionEvent.ACTION_UP) {
                    startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                }
                true // consume always, prevent state change
            }
        }
    }

    private fun updateExactAlarmSwitch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            findViewById<SwitchCompat>(R.id.exactAlarmsSwitch).isChecked = canScheduleExactAlarms()
        }
    }

    /**
     * If the alarm service lookup does not yield an AlarmManager, the safe cast gives null and the
     * result is false.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun canScheduleExactAlarms(): Boolean =
        (getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.canScheduleExactAlarms() == true

    /**
     * The dialog uses a 12-hour display and starts at reminderTime. The chosen hour and minute go
     * through setReminderTime, which updates the label and schedules the reminder; it does not
     * write AppPrefs.
     */
    private fun showReminderTimePicker() {
        TimePickerDialog(
            this,
            { _: TimePicker, hour: Int, minute: Int ->
                setReminderTime(LocalTime.of(hour, minute))
            },
            reminderTime.hour,
            reminderTime.minute,
            false // 12-hour display
        ).show()
    }

    /**
     * A null time falls back to defaultReminderTime. Example: 14:05 formats as "2:05 PM" under
     * pattern "h:mm a", with the AM/PM text taken from the default locale. The reminder is
     * scheduled on every call.
     */
    private fun setReminderTime(newTime: LocalTime?) {
        reminderTime = newTime ?: defaultReminderTime

        findViewById<AppCompatTextView>(R.id.reminderNotificationTimeText).text = reminderTime
            .format(DateTimeFormatter.ofPattern("h:mm a"))

        ReminderNotifier.scheduleReminder(this, reminderTime)
    }

    /**
     * Keeps the base class's handling and then refreshes the lock labels and the backup lock for
     * the new state.
     */
    override fun onPremiumStateChanged(isPremium: Boolean) {
        super.onPremiumStateChanged(isPremium)
        updateSwitchLockState()
    }

    /**
     * Enabling stamps today as both the last carry-over date and the last reminder date; disabling
     * clears both to null.
     */
    private fun setAutomaticCarryOver(isEnabled: Boolean) {
        AppPrefs.setAutomaticCarryOver(isEnabled)
        if (isEnabled) {
            AppPrefs.setLastCarryOverDate(LocalDate.now())
            AppPrefs.setLastReminderDate(LocalDate.now())
        } else {
            AppPrefs.setLastCarryOverDate(null)
            AppPrefs.setLastReminderDate(null)
        }
    }

    /**
     * Every activity result is passed on, whatever its request code; RestoreManager's
     * handleActivityResult decides what to act on. The processing state resets only after that
     * call returns normally. The job is stored so onCancel can cancel it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        backupJob = lifecycleScope.launch {
            restoreBackupUtil.handleActivityResult(requestCode, resultCode, data)
            // Reset state UI after operation done
            findViewById<BackupAndRestoreSettingView>(R.id.backupAndRestoreSetting)
                .resetProcessingState()
        }
    }

    private fun initBackupRestoreSetting(){
        restoreBackupUtil = RestoreManager(
            this,
            findViewById<ScrollView>(R.id.rootView),
            2,
            1
        )
        createBackupUtil = BackupManager(this)

        // The view reports user actions through this listener; locked taps arrive as
        // onLockedAction rather than as import or export.
        findViewById<BackupAndRestoreSettingView>(R.id.backupAndRestoreSetting)
            .listener = object : BackupAndRestoreSettingView.BackupListener {
                override fun onImportBackup() {
                    Analytics.logEvent("backup_import_clicked")
                    restoreBackupUtil.startRestore()
                }

                override fun onExportBackup() {
                    Analytics.logEvent("backup_export_clicked")
                    findViewById<BackupAndRestoreSettingView>(R.id.backupAndRestoreSetting)
                        .showExportingProgress()
                    // The reset after exportBackup runs only if the export returns normally; an
                    // exception, including cancellation, skips it.
                    backupJob = lifecycleScope.launch {
                        createBackupUtil.exportBackup(this@SettingsActivity)
                        // Reset UI
                        findViewById<BackupAndRestoreSettingView>(R.id.backupAndRestoreSetting)
                            .resetProcessingState()
                    }
                }

                override fun onCancel() {
                    Analytics.logEvent("backup_canceled")
                    // Cancels only the latest launched job and does nothing if none was launched.
                    backupJob?.cancel()
                }

                override fun onLockedAction() {
                    Analytics.logEvent("premium_upgrade_from_settings_backup")
                    showPremiumUpgrade()
                }

                override fun getLastBackupDate(): LocalDate? = AppPrefs.lastBackupDate
            }

        // Import progress starts when RestoreManager reports it; the reset comes from the
        // coroutine in onActivityResult.
        restoreBackupUtil.setOnImportStarted {
            findViewById<BackupAndRestoreSettingView>(R.id.backupAndRestoreSetting)
                .showImportingProgress()
        }

        // After an import, the switches and labels are re-read from the restored preferences,
        // widgets reload, and in-app screens are notified.
        restoreBackupUtil.setOnImportSuccess {
            Analytics.logEvent("backup_import_successful")
            bindSwitchValues()
            TaskListWidgetProvider.sendReloadBroadcast(application)
            getChangeNotifier().notifyChanged(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are passed to RestoreManager, which needs restoreBackupUtil to be set
        // already.
        restoreBackupUtil.handlePermissionResult(requestCode, permissions, grantResults)
    }


    /**
     * Order matters: the layout must be set before any findViewById, and values are bound before
     * listeners so the initial bind runs no handlers. The backup view gets its listener before its
     * lock state is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        bindSwitchValues()
        initSwitchListeners()
        initBackupRestoreSetting()
        updateSwitchLockState()
    }

    override fun onDestroy() {
        // Runs the same permission check as onResume, in case the permission was revoked while
        // this screen was still open.
        rescheduleExactAlarms();
        super.onDestroy()
    }

    // Reschedules alarms when the switch still shows the permission as granted but it is no longer
    private fun rescheduleExactAlarms() {
        // The switch still holds the state from its last sync. If it showed the permission as
        // granted but AlarmManager now denies it, every notification is rescheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val wasChecked =
                findViewById<SwitchCompat>(R.id.exactAlarmsSwitch).isChecked
            val permDenied = !canScheduleExactAlarms()

            if (wasChecked && permDenied) {
                NotificationScheduler.rescheduleAll(applicationContext)
            }
        }
    }

    /**
     * Example: the switch is checked and the user revokes exact alarms in system settings, then
     * returns. Here wasChecked is true and permDenied is true, so rescheduleAll runs, and only
     * then does updateExactAlarmSwitch uncheck the switch.
     */
    override fun onResume() {
        super.onResume()

        findViewById<BackupAndRestoreSettingView>(R.id.backupAndRestoreSetting)
            .updateLastBackupText()

        // Must run before updateExactAlarmSwitch, which overwrites the switch state that this
        // check compares against.
        rescheduleExactAlarms();
        updateExactAlarmSwitch()
    }
}
