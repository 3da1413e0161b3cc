package app.schedule

import A1.ActivityMonitor
import androidx.core.content.ContextCompat
import app.ads.InterstitialAdManager
import app.analytics.Analytics
import app.log.AppLog as Logger
import app.time.LocalDateParser
import app.time.LocalDatesKt
import androidx.core.view.WindowInsetsCompat
import app.ui.util.ResourcesKt.dpToPx
import app.ui.util.ContextExtensionsKt.getThemeColor
import app.ui.util.InputMethodKt.hideKeyboard
import app.ui.util.LifecycleKt.observeOnce
import app.ui.util.ViewUtilsKt.removeFromParent
import app.ui.util.ResourcesKt.colorToHex as toHexColorString
import app.ui.util.withDismissCallback
import app.ui.util.isKeyboardVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import Z1.SettingsStore
import app.res3.AppPreferences
import app.res3.AttrIds
import app.res3.DrawableIds
import app.res3.StringIds
import app.res3.UsageTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import billing.BillingViewModel
import billing.ProductCatalog
import com.melnetec.library.ads.AppBarAd
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.view.search.SearchActivity
import com.google.android.material.snackbar.Snackbar
import d2.TaskChangeListener
import app.tasklist.TaskListCallback
import app.premium.RemoteConfigManager
import app.tasks2.TaskListItem
import app.tasks2.TaskListWithTasks
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean
import app.tasklist.dialogs.TaskActionDialog
import app.tasklist.dialogs.TaskActionInfo
import app.notification2.NotificationsForApp
import app.notification2.TaskReminderNotification
import premium.fallback.FallbackAdDialogFragment
import app.tasks.schedule.ScheduleMatcher
import app.datepicker.DatePickerFragment
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.dialog.AppeaseDialogInfo
import app.dialog.AppeaseDialogFragment
import app.taskrow.ItemStore
import app.dates.isBeforeToday
import app.ui.util.unregisterReceiverSafely
import app.ui.util.withBottomMargin
import y2.TaskRepository
import app.ratings.RateAppUtil
import app.ratings.ScheduleDialog

abstract class BaseTaskListsActivity : com.melnetec.todolistbase.view.BaseThemedActivity(true), TaskListCallback {
    companion object

    protected lateinit var singleRunner: SettingsStore

    protected var hasRequestedNotificationPermission: Boolean = false

    protected var hasAlreadyViewedTaskOnStartup: Boolean = false

    var itemStore: ItemStore? = null
    private var pendingTaskSave: Pair<TaskListItem, LocalDate>? = null

    // Tracks the keyboard open/close transitions and prevents false closures.
    private var wasKeyboardVisible: Boolean = false
    private var isKeyboardHiddenIntentionally: Boolean = false

    var appBarAd: AppBarAd? = null

    /** The rate-app prompt, asked for when a task of today is ticked done. */
    var reviewManager: ScheduleDialog? = RateAppUtil()

    protected val taskRepository: TaskRepository by viewModels()

    val taskListViewModel: TaskRepository
        get() = taskRepository

    protected val billingViewModel: BillingViewModel by viewModels()

    val taskSaveCallback = TaskActionsListener(this)

    private var activityMonitor: ActivityMonitor? = if (AppPreferences.isActivityMonitorEnabled) ActivityMonitor() else null

    private val isLoadingAds = AtomicBoolean(false)

    private val taskListChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.log("BaseTaskListsActivity > taskListChangedExternallyBroadcastReceiver")
            val isMultipleTaskListChange = (intent.extras?.getInt("task_list_count", 0) ?: 0) >= 1
            if (isMultipleTaskListChange) {
                val taskListDates = intent.extras?.getString("task_list_dates")
                if (taskListDates != null && taskListDates.isNotEmpty()) {
                    val dates = taskListDates?.split(",")?.mapNotNull { LocalDateParser.INSTANCE.parseOrDefault(it, null) } ?: emptyList()
                    reloadTaskLists(dates)
                }
                onTaskListsChangedExternally()
                return
            }
            val taskListId = intent.extras?.getLong("task_list_id")
            val taskId = intent.extras?.getLong("task_id")
            val date = findTaskListDate(taskListId, taskId) ?: return
            val isFromNotification = intent.extras?.getString("source_of_change") == "notification"
            val openTask = currentTask
            if (isFromNotification && openTask?.id == taskId) {
                MainScope().launch {
                    reloadTaskList(date)
                    onTaskListsChangedExternally()
                }
            } else {
                reloadTaskList(date)
                onTaskListsChangedExternally()
            }
        }
    }

    protected val taskChangeListener: TaskChangeListener = object : TaskChangeListener {
        override fun saveTask(task: TaskListItem, taskDate: LocalDate, immediately: Boolean) {
            runSingleOperation { taskRepository.saveTask(task, taskDate) }
        }
    }

    val currentTask: TaskListItem?
        get() = itemStore?.state

    abstract fun scrollToDate(date: LocalDate)

    abstract fun jumpToSpecificTask(taskId: Long?, date: LocalDate?, highlightTask: Boolean = false)

    protected abstract fun onTaskListsChangedExternally()

    abstract fun refreshTaskLists()

    abstract fun refreshTaskListForDate(date: LocalDate?)

    protected abstract fun onTaskActionFinished()

    protected abstract fun reloadTaskList(date: LocalDate)

    protected abstract fun reloadTaskLists(dates: List<LocalDate>)

    protected abstract fun getToolbar(): Toolbar

    protected abstract fun findTaskListDate(taskListId: Long?, taskId: Long?): LocalDate?

    protected abstract fun getSnackbarContainer(): ViewGroup

    abstract val currentDate: LocalDate?

    protected abstract fun shouldSkipSetup(): Boolean

    protected abstract fun refreshDate(date: LocalDate)

    protected abstract fun refreshTask(task: TaskListItem, date: LocalDate)

    protected abstract fun setUpContentView()

    protected abstract fun setUpViews()

    protected abstract fun setUpCommonViews()

    protected abstract fun setUpObservers()

    abstract fun goToDate(date: LocalDate)

    protected open fun onAppBarAdChanged() {}

    internal fun loadAds() {
        appBarAd?.loadAd()
        mainApplication.interstitialAdManager?.maybeLoad()
    }

    private fun onTaskActionSucceeded(actionInfo: TaskActionInfo, taskId: Long?) {
        UsageTracker.onTaskActionCompleted(actionInfo)
        showTaskActionSucceededSnackbar(actionInfo, taskId)
    }

    private suspend fun performTaskAction(actionInfo: TaskActionInfo) {
        val changedDates = if (actionInfo.isMove) {
            listOfNotNull(actionInfo.sourceDate, actionInfo.destinationDate)
        } else {
            listOfNotNull(actionInfo.destinationDate)
        }
        reloadTaskLists(changedDates)
        val result = taskRepository.copyOrMoveTasks(
            actionInfo.sourceDate!!,
            actionInfo.destinationDate!!,
            actionInfo.overwrite == true,
            actionInfo.skipCompleted == true,
            actionInfo.isMove,
            actionInfo.sourceTaskId
        )
        when (result.code) {
            0 -> {
                onTaskActionSucceeded(actionInfo, result.id)
                MainApplication.sendTaskListsChangedBroadcast(this, "app", changedDates.distinct(), changedDates.distinct().size)
            }
            3 -> {
                onTaskActionFinished()
                showOverwriteWarningDialog(actionInfo)
            }
            5 -> {
                onTaskActionFinished()
                showTooManyTasksDialog(actionInfo)
            }
            else -> {
                onTaskActionFinished()
                Toast.makeText(this, "Something went wrong! Please restart the app and try again.", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun loadAdsWhenStarted() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                initAndLoadAdsIfNeeded(this)
            }
        }
    }

    private fun showAdNoticeDialog(onDismiss: () -> Unit) {
        FallbackAdDialogFragment.Companion.show(supportFragmentManager, onDismiss)
    }

    private fun showTooManyTasksDialog(actionInfo: TaskActionInfo) {
        val actionGerund = if (actionInfo.isMove) "moving" else "copying"
        val message = "The destination list cannot hold as many tasks as you are trying to " + actionInfo.lowerCaseVerb +
            ".<br/><br/>If you are " + actionGerund + " from the someday list, try " + actionGerund +
            " single tasks instead of all the tasks in the list."
        val title = "Unable to " + actionInfo.actionVerb
        val titleColor = toHexColorString(getThemeColor(this, AttrIds.colorDialogTitle, 0))
        val options = AppeaseDialogInfo(DrawableIds.ic_error, null, title, message, true, getString(StringIds.ok), titleColor)
        AppeaseDialogFragment.factory.create(options).show(supportFragmentManager, "")
    }

    private fun removeAppBarAd() {
        if (appBarAd?.parent != null) {
            appBarAd?.release()
            appBarAd?.removeFromParent()
            appBarAd = null
            onAppBarAdChanged()
        }
        mainApplication.interstitialAdManager = null
    }

    private fun showOverwriteWarningDialog(actionInfo: TaskActionInfo) {
        onTaskActionFinished()
        val titleColor = toHexColorString(getThemeColor(this, AttrIds.colorDialogTitle, 0))
        val options = AppeaseDialogInfo(
            DrawableIds.ic_warning, null,
            "Warning",
            "There are not enough empty tasks in the destination list.<br/><br/><b>If you continue, some tasks will be overwritten.</b><br/><br/>Another option is to cancel, clear some tasks in the list, and then try again.",
            false, null,
            titleColor
        )
        actionInfo.actionStage = "CHOOSE_OVERWRITE"
        TaskActionDialog.factory.newInstance(options, actionInfo).show(supportFragmentManager, "")
    }

    fun showTaskDeletedSnackbar(taskBeforeDelete: TaskListItem, taskDate: LocalDate) {
        val snackbar = Snackbar.make(getSnackbarContainer(), "Task successfully deleted.", Snackbar.LENGTH_INDEFINITE).setDuration(4500)
        adjustSnackbarMargin(snackbar).setAction(StringIds.undo) {
            runSingleOperation { deleteTaskUndoCoroutine(this, taskBeforeDelete, taskDate) }
        }.show()
    }

    private fun showTaskActionSucceededSnackbar(actionInfo: TaskActionInfo, taskId: Long?) {
        val noun: String
        val actionText: String
        val analyticsKey: String
        if (actionInfo.hasSourceTask()) {
            noun = "Task"
            actionText = "See it now"
            analyticsKey = "task_see_it_now"
        } else {
            noun = "Tasks"
            actionText = "See them now"
            analyticsKey = "tasklist_see_them_now"
        }
        val pastTense = if (actionInfo.isMove) "moved" else "copied"
        val snackbar = Snackbar.make(getSnackbarContainer(), "$noun successfully $pastTense.", Snackbar.LENGTH_INDEFINITE).setDuration(4500)
        adjustSnackbarMargin(snackbar).setAction(actionText) {
            jumpToSpecificTask(taskId, actionInfo.destinationDate)
            Analytics.logEvent(analyticsKey)
        }.show()
    }

    fun showTaskResetSnackbar(taskBeforeReset: TaskListItem, taskDate: LocalDate) {
        val snackbar = Snackbar.make(getSnackbarContainer(), "Task successfully reset.", Snackbar.LENGTH_INDEFINITE).setDuration(4500)
        adjustSnackbarMargin(snackbar).setAction(StringIds.undo) {
            runSingleOperation { resetTaskUndoCoroutine(this, taskBeforeReset, taskDate) }
        }.show()
    }

    internal fun canShowAds(): Boolean = !isProUser() && consentInformation2.canRequestAds()

    private fun getActionIcon(action: String?): Int? =
        if (action == "Copy") DrawableIds.ic_copy else if (action == "Move") DrawableIds.ic_move else null

    internal suspend fun initAndLoadAdsIfNeeded(scope: CoroutineScope, delayMillis: Long = 0L) {
        if (!canShowAds()) {
            return
        }
        if (!mainApplication.areMobileAdsInitialized.get()) {
            withContext(Dispatchers.IO) {
                delay(delayMillis)
                mainApplication.initializeMobileAds()
                scope.launch { initAndLoadAdsIfNeeded(scope) }
            }
            return
        }
        withContext(Dispatchers.Main) {
            appBarAd?.setAreMobileAdsInitialized(true)
            mainApplication.interstitialAdManager?.setEnabled(true)
            loadAds()
        }
    }

    override fun onDestinationSelected(actionInfo: TaskActionInfo) {
        val icon = getActionIcon(actionInfo.actionVerb)
        if (actionInfo.sourceTaskId == null) {
            val options = AppeaseDialogInfo(
                icon, null,
                actionInfo.actionVerb + " tasks:",
                "Which tasks do you want to " + actionInfo.lowerCaseVerb + "?",
                false, null, null
            )
            actionInfo.actionStage = "PICK_TASKS_TO_SKIP"
            TaskActionDialog.factory.newInstance(options, actionInfo).show(supportFragmentManager, "")
        } else {
            actionInfo.skipCompleted = false
            onTasksToSkipSelected(actionInfo)
        }
    }

    fun launchOperation(operation: suspend () -> Unit) = runSingleOperation(operation)

    fun runSingleOperation(operation: suspend () -> Unit) {
        lifecycleScope.launch {
            singleRunner.runAfterPrevious { operation() }
        }
    }

    fun ensureNotificationPermission(onPermissionChanged: (Boolean) -> Unit) {
        if (AppPreferences.hasNotificationPermission) {
            onPermissionChanged(true)
            return
        }
        permissions.requestNotificationPermission("notification_channel_task_reminders") { granted ->
            onPermissionChanged(granted as Boolean)
        }
    }

    fun showInterstitialAdIfAppropriate(
        forceShow: Boolean = false,
        showAdNotice: Boolean = true,
        followUpAction: (Boolean) -> Unit
    ) {
        val onAdNotice: (() -> Unit)? = if (showAdNotice) {
            { showAdNoticeDialog { followUpAction(true) } }
        } else {
            null
        }
        InterstitialAdManager.Companion.showAd(this, mainApplication.interstitialAdManager, forceShow, onAdNotice, followUpAction)
    }

    protected fun delayTaskSaveIfNeeded() {
        val store = itemStore
        if (store != null) {
            Logger.log("delayTaskSaveIfNeeded setup")
            pendingTaskSave = store.state to store.date
            store.cancelAutoSave()
        }
    }

    override fun onTasksToSkipSelected(actionInfo: TaskActionInfo) {
        runSingleOperation { performTaskAction(actionInfo) }
    }

    fun clearViewFocus() = clearFocus()

    protected fun clearFocus() {
        currentFocus?.clearFocus()
    }

    protected fun executeDelayedTaskSaveIfNeeded() {
        val pending = pendingTaskSave
        if (pending != null) {
            val (task, date) = pending
            Logger.log("executeDelayedTaskSaveIfNeeded")
            taskChangeListener.saveTask(task, date)
            pendingTaskSave = null
        }
    }

    protected fun showTasksResetSnackbar(date: LocalDate, taskListItemsBeforeReset: List<TaskListItem>, wasDeleted: Boolean) {
        val size = taskListItemsBeforeReset.size
        val taskCountText = if (taskListItemsBeforeReset.size == 1) "1 task" else "$size tasks"
        val pastTense = if (wasDeleted) "deleted" else "reset"
        if (taskListItemsBeforeReset.isEmpty()) {
            val snackbar = Snackbar.make(getSnackbarContainer(), "No tasks were $pastTense", Snackbar.LENGTH_INDEFINITE).setDuration(2500)
            adjustSnackbarMargin(snackbar).show()
            return
        }
        val snackbar = Snackbar.make(getSnackbarContainer(), "$taskCountText successfully $pastTense.", Snackbar.LENGTH_INDEFINITE).setDuration(4500)
        adjustSnackbarMargin(snackbar).setAction(StringIds.undo) {
            runSingleOperation { deleteTaskListUndoCoroutine(taskListItemsBeforeReset, wasDeleted, this, date) }
        }.show()
    }

    fun showSnackbarToMatchScheduleToTask(
        task: TaskListItem,
        taskDate: LocalDate,
        raiseAboveBottomBar: Boolean = false,
        onDismissed: (() -> Unit)? = null
    ) {
        val preferences = AppPreferences
        if (!preferences.isScheduleMatchingEnabled) {
            onDismissed?.invoke()
            return
        }
        var bottomOffset = 0
        val duration: Int
        if (raiseAboveBottomBar) {
            // Keep the snackbar clear of the bottom navigation or search bar
            if (preferences.app.hasBottomNavigation || this is SearchActivity) {
                bottomOffset = -65
            }
            bottomOffset -= 50
            bottomOffset = dpToPx(bottomOffset)
            duration = 5500
        } else {
            duration = 4500
        }
        val snackbar = Snackbar.make(getSnackbarContainer(), getString(StringIds.match_schedule_question), Snackbar.LENGTH_INDEFINITE).setDuration(duration)
        val snackbarWithAction = adjustSnackbarMargin(snackbar).setAction(getString(StringIds.match)) {
            ScheduleMatcher.showDialog(this, task, taskDate, taskChangeListener, true)
        }
        snackbarWithAction.withBottomMargin(bottomOffset).withDismissCallback(onDismissed).show()
    }

    fun requestNotificationPermission() {
        permissions.requestNotificationPermission("notification_channel_task_reminders") { }
    }

    override fun onSettingsChanged(changed: Boolean) {
        refreshTaskLists()
    }

    protected fun requestNotificationPermissionIfNeeded(taskListsWithTasks: List<TaskListWithTasks>?) {
        if (AppPreferences.hasNotificationPermission) {
            return
        }
        if (hasRequestedNotificationPermission) {
            return
        }
        val today = LocalDate.now()
        if (currentDate != null && currentDate != today) {
            return
        }
        if (!taskListsWithTasks.isNullOrEmpty()) {
            for (taskListWithTasks in taskListsWithTasks) {
                if (taskListWithTasks.taskList.date == today) {
                    if (taskListWithTasks.tasks.any { it.hasReminder }) {
                        hasRequestedNotificationPermission = true
                        requestNotificationPermissionIfNotGranted()
                        return
                    }
                }
            }
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState)
        }
        if (shouldSkipSetup()) {
            return
        }
        singleRunner = SettingsStore()
        setUpContentView()
        initConsentBanner()
        setSupportActionBar(getToolbar())
        billingViewModel.isPremium.observe(this) { isPremium ->
            if (isPremium) {
                removeAppBarAd()
            } else {
                showAppBarAd()
            }
        }
        setUpViews()
        val filter = IntentFilter(MainApplication.taskListChangedAction).apply { priority = 1 }
        ContextCompat.registerReceiver(this, taskListChangedReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        activityMonitor?.start()
        AppPreferences.incrementLaunchCount()
        hasAlreadyViewedTaskOnStartup =
            savedInstanceState?.getBoolean("hasAlreadyViewedTaskOnStartup", hasAlreadyViewedTaskOnStartup) == true
        setUpCommonViews()
        if (RemoteConfigManager.isBillingEnabled && !billingViewModel.isBillingSetUp) {
            observeOnce(billingViewModel.billingConnected, this) { billingViewModel.queryPurchases() }
            billingViewModel.productDetails.observe(this) { }
        }
        Analytics.logEventWithParams("preferred_keyboard_action") {
            param("keyboard_action", AppPreferences.keyboardAction.toString())
        }
    }

    override fun onDestroy() {
        unregisterReceiverSafely(taskListChangedReceiver)
        appBarAd?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        val hasOpenTask = currentTask != null
        val date = itemStore?.date
        clearFocus()
        if (date != null && LocalDatesKt.isToday(date) && hasOpenTask) {
            TaskReminderNotification.scheduleTodayReminders(applicationContext)
        }
        appBarAd?.pause()
        super.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        hasAlreadyViewedTaskOnStartup = savedInstanceState.getBoolean("hasAlreadyViewedTaskOnStartup", hasAlreadyViewedTaskOnStartup)
    }

    override fun onResume() {
        super.onResume()
        val preferences = AppPreferences
        if (preferences.hasNotificationPermission != NotificationsForApp.areNotificationsEnabled(this)) {
            preferences.hasNotificationPermission = !preferences.hasNotificationPermission
            NotificationsForApp.updateNotificationChannels(this)
            refreshTaskLists()
        }
        hasRequestedNotificationPermission = preferences.hasNotificationPermission
        appBarAd?.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("hasAlreadyViewedTaskOnStartup", hasAlreadyViewedTaskOnStartup)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        AppPreferences.onAppStarted()
    }

    override fun onOverwriteConfirmed(actionInfo: TaskActionInfo) {
        runSingleOperation { performTaskAction(actionInfo) }
    }

    fun requestNotificationPermissionIfNotGranted() {
        if (!AppPreferences.hasNotificationPermission) {
            requestNotificationPermission()
        }
    }

    protected fun showAppBarAd() {
        appBarAd?.setAdUnitId(AppPreferences.app.bannerAdUnitId)
        appBarAd?.setUpgradePrompt(
            "Get More Done with Premium!",
            "Widget \u25cf Task Reminders \u25cf No Ads",
            getThemeColor(this, AttrIds.colorAdTitle, 0),
            "Upgrade",
            getThemeColor(this, AttrIds.colorAdButton, 0),
            getThemeColor(this, AttrIds.colorAdButtonText, 0),
            getThemeColor(this, AttrIds.colorAdBackground, 0)
        ) {
            Analytics.logEvent("premium_upgrade_from_banner_ad")
            openPremiumOverviewScreen()
        }
        onAppBarAdChanged()
        if (mainApplication.interstitialAdManager == null) {
            val application = mainApplication
            val preferences = AppPreferences
            application.interstitialAdManager = InterstitialAdManager(
                applicationContext,
                RemoteConfigManager.getAdFrequencyCapMinutes(),
                20L,
                { ProductCatalog.hasPremium() },
                preferences.app.interstitialAdUnitId,
                preferences
            )
        }
        val params = ConsentRequestParameters.Builder().build()
        consentInformation2.requestConsentInfoUpdate(
            this,
            params,
            {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !isProUser()) {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                        lifecycleScope.launch { initAndLoadAdsIfNeeded(this) }
                    }
                }
            },
            { }
        )
        loadAdsWhenStarted()
    }

    open fun showDestinationPicker(actionInfo: TaskActionInfo) {
        hideKeyboard(this)
        clearFocus()
        val icon = getActionIcon(actionInfo.actionVerb)
        val plural = if (actionInfo.sourceTaskId != null) "" else "s"
        val options = AppeaseDialogInfo(icon, null, actionInfo.actionVerb + " task" + plural + " to:", null, false, null, null)
        actionInfo.actionStage = "PICK_DESTINATION"
        actionInfo.sourceDate = actionInfo.sourceDate ?: currentDate
        if (actionInfo.sourceDate == null) {
            Toast.makeText(
                this,
                "Unable to " + actionInfo.actionVerb + " task" + plural + ". Please restart the app and try again.",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        TaskActionDialog.factory.newInstance(options, actionInfo).show(supportFragmentManager, "")
    }

    override fun showDestinationDatePicker(actionInfo: TaskActionInfo, dateSetListener: DatePickerFragment.OnDatePickedListener) {
        val today = LocalDate.now()
        val selectedDate = actionInfo.sourceDate ?: currentDate ?: today
        val initialDate = if (selectedDate.isBeforeToday()) today else selectedDate
        DatePickerFragment(this, dateSetListener, today, initialDate).show()
    }

    protected fun hideKeyboardIntentionally() {
        isKeyboardHiddenIntentionally = true
        hideKeyboard(this)
        currentFocus?.clearFocus()
    }

    protected fun onWindowInsetsChanged(windowInsets: WindowInsetsCompat) {
        val isKeyboardVisible = windowInsets.isKeyboardVisible() == true
        if (wasKeyboardVisible && !isKeyboardVisible && !isKeyboardHiddenIntentionally) {
            itemStore?.onKeyboardHidden()
        }
        isKeyboardHiddenIntentionally = false
        wasKeyboardVisible = isKeyboardVisible
    }
}
