/*
 * Shared base for the task-list screens: it attaches a RecyclerView to a LiveData of task lists,
 * builds the options menu, and turns dialog buttons, menu items and TaskListActions callbacks into
 * clear/reset, share, search and date-navigation work. Each emission of the observed lists goes
 * through setTasksAndRefresh, which submits them to the adapter and, once the diff is applied, may
 * refresh widgets and ask for notification permission. The adapter's diffUtil.currentTasks
 * collection is shared state: refresh callbacks add dates to it, hideLoadingIndicator empties it,
 * and whether it is empty decides if widgets update. setupViews must run before anything touches
 * taskListsAdapter, since that field is lateinit.
 */
package com.melnetec.todolistbase.redesign

import androidx.core.view.MenuCompat
import app.analytics.Analytics
import badges.PremiumBadge
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.home.SectionHeaderAdapter
import app.home.TaskDiffCallback
import app.home.AddTaskFabHelper
import app.home.BaseTaskListAdapter
import app.premium.RemoteConfigManager
import app.res3.AppPreferences
import app.res3.AttrIds
import app.res3.DrawableIds
import app.res3.MenuIds
import app.res3.StringIds
import app.res3.ViewIds
import app.schedule.BaseTaskListsActivity
import app.tasklist.dialogs.TaskActionInfo
import app.tasks2.TaskListItem
import app.tasks2.TaskListWithTasks
import app.tips.TipPrompts
import app.ui.util.BundleDateKt
import app.ui.util.ContextExtensionsKt
import app.ui.util.InputMethodKt
import com.melnetec.todolistbase.DateTitle
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.PrepForTodayWorker
import com.melnetec.todolistbase.view.InfoActivity
import com.melnetec.todolistbase.view.SettingsActivity
import com.melnetec.todolistbase.view.onboarding.OnboardingActivity
import com.melnetec.todolistbase.view.search.SearchActivity
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import callbacks.TaskListActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import premium.fallback.PremiumPopupFragment
import reminders.tasks.TaskShareFormatter
import app.datepicker.DatePickerFragment
import app.dates.isPastDate
import java.time.LocalDate

/**
 * Subclasses supply the observed lists, the RecyclerView, the floating button and the
 * selection-mode and refresh hooks; implementing TaskListActions lets dialogs and adapters call
 * back into this screen.
 */
abstract class BaseTaskListActivity : BaseTaskListsActivity(), TaskListActions {

    /**
     * Its current value is also read synchronously by findTaskDate, so lookups made before the
     * first emission return null.
     */
    protected abstract val viewModel: LiveData<List<TaskListWithTasks>>
    protected abstract val recyclerView: RecyclerView // Needed for setupViews
    /**
     * Assigned only in setupViews; onResume checks isInitialized, but the other members assume it
     * is already set.
     */
    protected lateinit var taskListsAdapter: BaseTaskListAdapter

    /**
     * Stays null when onCreate returns early on a redirecting screen, so every use goes through ?.
     * and then does nothing.
     */
    private var menuHelper: AddTaskFabHelper? = null

    /**
     * Set from onCreateOptionsMenu and null until the menu is built; only this class can replace
     * it.
     */
    protected var deleteMenuItem: MenuItem? = null
        private set

    protected abstract val floatingActionButton: ExtendedFloatingActionButton

    /**
     * Holds at most one toast waiting for window focus; a newer waiting toast replaces an older
     * unshown one.
     */
    private var pendingToast: Toast? = null

    // -------------------------------------------------------------------
    // Dialog handlers
    // -------------------------------------------------------------------

    private val onClearAllConfirmed = { _: DialogInterface, _: Int -> clearTasks(clearPending = true, clearCompleted = true) }
    /**
     * Each dialog handler maps a button to a clearTasks flag set. For example, Clear completed
     * passes pending=false and completed=true, while both reset handlers leave clearCompleted
     * false, so no deleted dates reach notifyTaskListsChanged.
     */
    private val onClearCompletedConfirmed = { _: DialogInterface, _: Int -> clearTasks(clearPending = false, clearCompleted = true) }
    private val onClearFutureConfirmed = { _: DialogInterface, _: Int -> clearTasks(false, clearFuture = true, clearCompleted = true) }
    private val onResetAllConfirmed = { _: DialogInterface, _: Int -> clearTasks(clearPending = true) }
    private val onResetCompletedConfirmed = { _: DialogInterface, _: Int -> clearTasks(clearPending = false) }
    /**
     * Dismisses the dialog and leaves every task as it is.
     */
    private val onCancelClicked = { di: DialogInterface, _: Int -> di.cancel() }

    /**
     * The current date is marked for refresh before the operation starts, so the next diff treats
     * that list as changed. clearTasksOnDate returns the dates it modified, and those drive both
     * the snackbar and the change notification.
     */
    private fun clearTasks(clearPending: Boolean, clearFuture: Boolean = false, clearCompleted: Boolean = false) {
        refreshTaskListForDate(currentDate)
        launchOperation {
            val modifiedDates = taskListViewModel.clearTasksOnDate(currentDate, clearPending, clearFuture, clearCompleted)
            // Assumes a date is shown; with currentDate null, the !! throws inside the operation.
            showTasksResetSnackbar(currentDate!!, modifiedDates, clearCompleted)
            // A delete (clearCompleted) also hands on the deleted tasks, so their reminders are
            // cancelled; a reset hands on none.
            MainApplication.notifyTaskListsChanged(this@BaseTaskListActivity, "app", listOfNotNull(currentDate), if (clearCompleted) modifiedDates else emptyList())
        }
    }

    /**
     * The worker runs on Dispatchers.Default so the preparation work stays off the main thread.
     */
    private fun launchPrepForToday() {
        launchOperation {
            withContext(Dispatchers.Default) { PrepForTodayWorker.runOnAppStart(this@BaseTaskListActivity) }
        }
    }

    /**
     * Consumes the isInForeground flag once: it clears the flag, then either marks the app
     * uninitialized (consent pending or redirect screen) or starts the preparation. The return
     * value tells whether the flag was set.
     */
    private fun handlePendingRefresh(): Boolean {
        if (mainApplication.isInForeground) {
            mainApplication.isInForeground = false
            if (isConsentRequested || shouldSkipSetup()) {
                mainApplication.isInitialized = false
            } else {
                launchPrepForToday()
            }
            return true
        }
        return false
    }

    /**
     * True only when the launch extras carry source "app_search"; redirectToOtherTab passes this
     * marker on, so the next screen also finishes back to search.
     */
    private fun isOpenedFromSearch(): Boolean = intent.extras?.getString("source") == "app_search"

    /**
     * Non-empty while some date is still marked for refresh.
     */
    private fun hasSelectedTasks(): Boolean = taskListsAdapter.diffUtil.currentTasks.isNotEmpty()

    /**
     * A last-edited date is marked for refresh and remembered as a highlight, which later forces a
     * widget update even while other dates are still marked.
     */
    private fun setTasksAndRefresh(taskLists: List<TaskListWithTasks>) {
        val lastEdited = TaskListAdapterBase.lastEditedDate
        val wasTaskHighlighted = if (lastEdited != null) {
            refreshTaskListForDate(lastEdited)
            true
        } else {
            false
        }

        // In selection mode the marks are dropped and the refresh spinner stops before the list is
        // submitted.
        if (isSelectionModeEnabled()) {
            hideLoadingIndicator()
            setRefreshing(false)
        }

        // The callback runs only after the adapter has committed the diff, so widget updates and
        // the permission check see the new lists.
        taskListsAdapter.submitList(taskLists) {
            applyUpdatedTasks(wasTaskHighlighted, taskLists)
        }
    }

    private fun applyUpdatedTasks(wasTaskHighlighted: Boolean, taskLists: List<TaskListWithTasks>) {
        // Read before hideLoadingIndicator clears the marks; reversing these lines would make
        // hasSelectedTasks always false. Examples: marks {today} with no highlight skip the widget
        // update, while an empty set or a highlight updates the widgets.
        val shouldUpdateWidgets = !hasSelectedTasks() || wasTaskHighlighted
        hideLoadingIndicator()
        if (shouldUpdateWidgets) {
            updateWidgets()
        }
        // Runs on every submitted list, using the newly applied lists.
        requestNotificationPermissionIfNeeded(taskLists)
    }

    /**
     * The static flag makes the next added row open for editing; currentDate!! throws if no date
     * is shown.
     */
    private fun addTaskOnDate(v: View) {
        TaskListRecyclerView.shouldEditNextTask = true
        taskSaveCallback.onAddTask(currentDate!!)
    }

    /**
     * A screen opened by search finishes back to it; any other screen opens a new search screen.
     */
    private fun openSearchOrFinish(performResetState: Boolean) {
        if (isOpenedFromSearch()) finish()
        else startActivity(Intent(this, SearchActivity::class.java))
    }

    private fun navigateToToday(performResetState: Boolean) {
        goToDate(DateTitle.today())
    }

    /**
     * Runs in lifecycleScope, so the lookup is cancelled with the activity. A missing list shows a
     * long toast, and otherwise the formatted text goes to a plain-text share chooser.
     */
    private fun shareTaskList(date: LocalDate?) {
        lifecycleScope.launch {
            val taskList = taskListViewModel.getTaskListForDate(date)
            if (taskList == null) {
                Toast.makeText(this@BaseTaskListActivity, getString(StringIds.taskListNotFound), Toast.LENGTH_LONG).show()
            } else {
                val text = TaskShareFormatter.INSTANCE.formatTaskList(this@BaseTaskListActivity, taskList)
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(shareIntent, getString(StringIds.shareTaskListChooserTitle)))
            }
        }
    }

    /**
     * Positive clears all tasks, negative clears completed ones, and neutral clears future and
     * completed ones. There is no cancel button, so dismissing the dialog leaves the tasks
     * unchanged.
     */
    private fun showDeleteConfirmation() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(StringIds.deleteTaskListTitle)
        builder.setIcon(ContextExtensionsKt.getTintedDrawable(this, DrawableIds.deleteIcon, AttrIds.dialogIconTint))
        builder.setMessage(getString(StringIds.deleteTaskListMessage))
        builder.setPositiveButton(StringIds.clearAllOption, onClearAllConfirmed)
        builder.setNegativeButton(StringIds.clearCompletedOption, onClearCompletedConfirmed)
        builder.setNeutralButton(StringIds.clearFutureOption, onClearFutureConfirmed)
        builder.show()
    }

    /**
     * Reset offers all or completed-only, plus a cancel button; neither reset choice deletes,
     * because clearCompleted stays false.
     */
    private fun showResetConfirmation() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(StringIds.resetTaskListTitle)
        builder.setIcon(ContextExtensionsKt.getTintedDrawable(this, DrawableIds.resetIcon, AttrIds.dialogIconTint))
        builder.setMessage(StringIds.resetTaskListMessage)
        builder.setPositiveButton(StringIds.clearAllOption, onResetAllConfirmed)
        builder.setNeutralButton(StringIds.clearCompletedOption, onResetCompletedConfirmed)
        builder.setNegativeButton(StringIds.cancel, onCancelClicked)
        builder.show()
    }

    /**
     * Empties the dates marked for refresh; it is called after task actions, on resume and after
     * each submitted list.
     */
    override fun hideLoadingIndicator() {
        taskListsAdapter.diffUtil.currentTasks.clear()
    }

    /**
     * A non-null id stores the static highlight (id, date, notification flag) that the adapter
     * reads, while a null id keeps the previous highlight. Another date navigates there, the shown
     * date fully rebinds, and a null date changes nothing else.
     */
    override fun jumpToSpecificTask(id: Long?, date: LocalDate?, isFromNotification: Boolean) {
        if (id != null) {
            TaskListAdapterBase.lastEditedId = id
            TaskListAdapterBase.lastEditedDate = date
            TaskListAdapterBase.lastEditedFlag = isFromNotification
        }

        if (date != null) {
            if (currentDate != date) {
                navigateToTaskDate(date)
            } else if (date == currentDate) {
                refreshAfterPreferenceChange()
            }
        }
    }

    /**
     * Navigates to the given date. Subclasses may override this to react to the date change.
     */
    protected open fun navigateToTaskDate(taskDate: LocalDate) {
        goToDate(taskDate)
    }

    /**
     * Handles a date picked from the date picker. Subclasses may override this to react to the date change.
     */
    protected open fun onDatePicked(date: LocalDate) {
        goToDate(date)
    }

    /**
     * Detaching and reattaching the adapter forces every row to bind again.
     */
    override fun refreshAfterPreferenceChange() {
        // Re-create the adapter entirely.
        recyclerView.adapter = null
        recyclerView.adapter = taskListsAdapter
        // The reattached adapter starts on its first page: back to the shown day's.
        currentDate?.let { scrollToDate(it) }
        updateWidgets()
    }

    /**
     * The date, which may be null, is only marked here; the next submitted list acts on the mark.
     */
    override fun refreshTaskListForDate(date: LocalDate?) {
        taskListsAdapter.diffUtil.currentTasks.add(date)
    }

    override fun onDatesChanged(dates: List<LocalDate>) {
        taskListsAdapter.diffUtil.currentTasks.addAll(dates)
    }

    /**
     * The picker's chosen date is handed to onDatePicked, which subclasses can override.
     */
    protected fun showDatePicker(date: LocalDate?) {
        val listener = DatePickerFragment.OnDatePickedListener { _, d -> onDatePicked(d) }
        // Past or missing dates fall back to today, since the picker's minimum is today; e.g.
        // yesterday opens on today. So does Someday, which has no calendar day.
        val selectedDate = (date ?: LocalDate.now()).let { if (isPastDate(it) || it == DateTitle.getMaxDate()) LocalDate.now() else it }
        val minDate = LocalDate.now()
        DatePickerFragment(this, listener, minDate, selectedDate).show()
    }

    override fun getFabView(): ExtendedFloatingActionButton = floatingActionButton

    /**
     * Only the list id decides the match. A null id, no emitted value yet, or no matching list all
     * give null.
     */
    override fun findTaskDate(taskListId: Long?, taskId: Long?): LocalDate? {
        if (taskListId == null) return null
        return viewModel.value?.firstOrNull { it.taskList.id == taskListId }?.taskList?.date
    }

    /**
     * Consumes the isInitialized flag: it clears the flag, does a full rebind and returns true, or
     * returns false if the flag was not set.
     */
    protected fun checkAndRefreshTasks(): Boolean {
        return if (mainApplication.isInitialized) {
            mainApplication.isInitialized = false
            refreshAfterPreferenceChange()
            true
        } else {
            false
        }
    }

    /**
     * findDatePosition gives a negative value for an unknown date, and then the list does not
     * scroll.
     */
    override fun scrollToDate(date: LocalDate) {
        val position = taskListsAdapter.findDatePosition(date)
        if (position >= 0) recyclerView.scrollToPosition(position)
    }

    override fun findTaskListDate(taskListId: Long?, taskId: Long?): LocalDate? = findTaskDate(taskListId, taskId)

    override fun onTaskListsChangedExternally() = refreshAfterPreferenceChange()

    // A screen that only redirects to the other one has no list to refresh.
    override fun refreshTaskLists() { if (!shouldSkipSetup()) refreshAfterPreferenceChange() }

    override fun onTaskActionFinished() = hideLoadingIndicator()

    override fun reloadTaskList(date: LocalDate) = refreshTaskListForDate(date)

    override fun reloadTaskLists(dates: List<LocalDate>) = onDatesChanged(dates)

    override fun refreshDate(date: LocalDate) = refreshTaskListForDate(date)

    override fun refreshTask(task: TaskListItem, date: LocalDate) = refreshTaskListForDate(date)

    protected abstract fun isSelectionModeEnabled(): Boolean
    protected abstract fun setRefreshing(refreshing: Boolean)

    /**
     * An open hook that subclasses can override; by default it runs the same preparation as
     * onCreate.
     */
    protected open fun prepareForTodayNow() {
        launchPrepForToday()
    }

    // -------------------------------------------------------------------
    // Lifecycle + setup
    // -------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opened from the locked widget's message: the premium screen follows on resume.
        if (savedInstanceState == null && intent.getBooleanExtra("launchGetTheWidgetFlow", false)) AppPreferences.isLaunchPremiumUpgradeOnStartup = true
        // On a fresh launch, super receives the intent extras in place of saved state, so the base
        // class reads launch arguments the same way it reads restored ones.
        super.onCreate(savedInstanceState ?: intent.extras)

        // A redirecting screen skips all further setup; onResume then sends the user to the other
        // screen.
        if (shouldSkipSetup()) return
        // A purchase made on the premium screens is handled here once the user is back.
        observeBillingState()
        // The onboarding opens over the first launch, and again at its saved step when its dark-theme
        // switch has restarted this screen; once walked through its step is -1.
        if (AppPreferences.onboardingStep >= 0) startActivity(Intent(this, OnboardingActivity::class.java))

        // Whether a tip appeared is remembered so that the premium popup does not stack on top of
        // it.
        val tipShown = TipPrompts.INSTANCE.showPendingTip(this)
        launchPrepForToday()

        // Built after super.onCreate because it needs the support action bar and toolbar.
        menuHelper = AddTaskFabHelper(this, supportActionBar, getSnackbarContainer(), getToolbar())

        // Common FAB setup
        floatingActionButton.backgroundTintList = ColorStateList.valueOf(ContextExtensionsKt.getThemeColor(this, AttrIds.fabBackgroundColor, 0))
        // A tap adds a task to the currently shown date.
        floatingActionButton.setOnClickListener { addTaskOnDate(it) }

        // The theme property is reported as "dark" whenever the transparent theme flag is set.
        Analytics.setUserProperty("theme", if (AppPreferences.isThemeTransparent) "dark" else "light")
        Analytics.setUserProperty("widget_transparency", AppPreferences.theme.contains("transparent"))
        Analytics.setUserProperty("task_text_scaling_app", AppPreferences.textScaling)
        Analytics.setUserProperty("task_text_scaling_widget", AppPreferences.textScalingWidget)

        // At most one prompt opens on create: the popup is skipped when the upgrade flow is
        // pending or a tip was shown.
        if (!AppPreferences.isLaunchPremiumUpgradeOnStartup && !tipShown) PremiumPopupFragment.Companion.showIfEligible(supportFragmentManager)
    }

    /**
     * Delete is visible for premium users or for past dates. For example, yesterday's list shows
     * it to a free user, while today's list or a null date hides it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.taskList, menu)
        MenuCompat.setGroupDividerEnabled(menu, true)
        menu.findItem(ViewIds.upgradePremium).isVisible = !isSubscriptionActive()
        menu.findItem(ViewIds.removeAds).isVisible = !isProUser() && RemoteConfigManager.shouldOfferAdRemoval()
        deleteMenuItem = menu.findItem(ViewIds.deleteTaskList).apply {
            isVisible = AppPreferences.isPremium || (currentDate?.let { isPastDate(it) } ?: false)
        }
        addExtraMenuItems(menu)

        // Without a subscription, share gets a lock icon; onOptionsItemSelected sends that tap to
        // the premium screen.
        PremiumBadge.applyLockIcon(
            this,
            menu.findItem(ViewIds.shareTaskList),
            !isSubscriptionActive(),
            "\ud83d\udd12",
            AttrIds.lockIconColor
        )

        // Does nothing while menuHelper is null.
        menuHelper?.prepareMenuItem(menu.findItem(ViewIds.releaseNotes))
        return super.onCreateOptionsMenu(menu)
    }

    protected open fun addExtraMenuItems(menu: Menu) {}

    override fun onDestroy() {
        menuHelper?.refreshBadge()
        super.onDestroy()
    }

    /**
     * Handled items return true; unknown ids go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.today -> goToDate(LocalDate.now())
            // Both of these items go through the interstitial helper, and navigation happens in
            // its callback.
            ViewIds.search -> showInterstitialAdIfAppropriate(!AppPreferences.hasSeenSearchInfoForCurrentVersion) { wasTasksReset -> openSearchOrFinish(wasTasksReset) }
            ViewIds.backToToday -> showInterstitialAdIfAppropriate(currentDate == DateTitle.today()) { wasTasksReset -> navigateToToday(wasTasksReset) }
            ViewIds.copyTaskList -> {
                // Only the action name is set; the destination picker gets null for all other
                // fields.
                showDestinationPicker(TaskActionInfo("Copy", null, null, null, null, null, null))
                Analytics.logEvent("tasklist_copy")
            }
            ViewIds.moveTaskList -> {
                showDestinationPicker(TaskActionInfo("Move", null, null, null, null, null, null))
                Analytics.logEvent("tasklist_move")
            }
            ViewIds.resetTaskList -> {
                // The keyboard is hidden and focus cleared before the confirmation dialog opens.
                InputMethodKt.hideKeyboard(this)
                clearViewFocus()
                showResetConfirmation()
                Analytics.logEvent("tasklist_reset")
            }
            ViewIds.deleteTaskList -> {
                InputMethodKt.hideKeyboard(this)
                clearViewFocus()
                showDeleteConfirmation()
                Analytics.logEvent("tasklist_delete")
            }
            ViewIds.shareTaskList -> {
                // Sharing requires an active subscription; without one, the tap opens the premium
                // overview.
                if (!isSubscriptionActive()) {
                    Analytics.logEvent("premium_upgrade_from_share")
                    openPremiumOverviewScreen()
                } else {
                    Analytics.logEvent("share_list")
                    shareTaskList(currentDate)
                }
            }
            ViewIds.settings -> startActivity(Intent(this, SettingsActivity::class.java))
            ViewIds.info -> startActivity(Intent(this, InfoActivity::class.java))
            ViewIds.upgradePremium -> {
                Analytics.logEvent("premium_upgrade_from_menu")
                openPremiumOverviewScreen()
            }
            ViewIds.removeAds -> {
                Analytics.logEvent("remove_ads_from_menu")
                showPurchaseDialog()
            }
            ViewIds.releaseNotes -> {
                Analytics.logEvent("view_release_notes")
                menuHelper?.show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The order matters: the foreground flag is consumed first, and a redirect stops everything
     * after it. The isInitialized check is needed because a redirecting screen never builds the
     * adapter.
     */
    override fun onResume() {
        super.onResume()
        handlePendingRefresh()
        if (redirectToOtherTab()) return
        checkAndRefreshTasks()
        if (::taskListsAdapter.isInitialized) hideLoadingIndicator()
        handleIncomingIntent()
        AppPreferences.lastDateAppOpened = LocalDate.now()
    }

    /**
     * A toast held back while unfocused is shown once the window gains focus, then dropped.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            pendingToast?.show()
            pendingToast = null
        }
    }

    /**
     * The same date is ignored; otherwise it navigates without touching the stored highlight.
     */
    override fun onDateNavigated(date: LocalDate?) {
        if (currentDate == date) return
        jumpToSpecificTask(null, date)
    }

    /**
     * For the same list only the highlight fields are set; the next emission marks that date in
     * setTasksAndRefresh without a rebind now.
     */
    override fun onTaskRescheduled(task: TaskListItem, taskDate: LocalDate) {
        val destinationDate = taskDate
        val isSameList = currentDate == destinationDate
        
        if (isSameList) {
            // Just set the highlight parameters without calling jumpToSpecificTask (which would refresh)
            TaskListAdapterBase.lastEditedId = task.id
            TaskListAdapterBase.lastEditedDate = destinationDate
        } else {
            // Use jumpToSpecificTask for cross-list navigation
            jumpToSpecificTask(task.id, destinationDate)
        }
    }

    /**
     * A main calendar screen goes to the tabs screen and the reverse; other subclasses return
     * false. Extras are forwarded only until a task jump has happened, so that jump is not
     * repeated.
     */
    protected open fun redirectToOtherTab(): Boolean {
        if (shouldSkipSetup()) {
            // Determine target based on current class
            val target = when (this) {
                is MainCalendarActivity -> MainTabsActivity::class.java
                is MainTabsActivity -> MainCalendarActivity::class.java
                else -> null
            } ?: return false

            val intent = Intent(this, target)
            if (!hasAlreadyViewedTaskOnStartup) intent.putExtras(getIntent().extras ?: Bundle.EMPTY)
            if (isOpenedFromSearch()) intent.putExtra("source", "app_search")
            startActivity(intent)
            finish()
            return true
        }
        return false
    }

    /**
     * Widgets stay untouched while consent is pending or on a redirecting screen.
     */
    override fun updateWidgets() {
        if (!isConsentRequested && !shouldSkipSetup()) {
            super.updateWidgets()
        }
    }

    /**
     * With any extras present, getLong yields 0 for a missing id, so the date decides whether to
     * jump. A missing source counts as a notification.
     */
    protected open fun handleIncomingIntent() {
        val taskId = intent.extras?.getLong("task_id", 0)
        val taskListDate =
            intent.extras?.let { BundleDateKt.getLocalDate(it, "task_list_date", null) }
        val source = intent.extras?.getString("source") ?: "notification"

        // hasAlreadyViewedTaskOnStartup makes each launch intent jump at most once, even across repeated
        // resumes.
        if (taskId != null && taskListDate != null && !hasAlreadyViewedTaskOnStartup) {
            hasAlreadyViewedTaskOnStartup = true
            jumpToSpecificTask(taskId, taskListDate, source == "notification")
        }
    }

    /**
     * Shows now if focused; otherwise onWindowFocusChanged shows it later.
     */
    fun showToastWhenFocused(toast: Toast) {
        if (hasWindowFocus()) {
           toast.show()
        } else {
            pendingToast = toast
        }
    }

    // Each screen's setUpViews runs setupViews once, before it hangs its observers on the adapter.
    override fun setUpCommonViews() {}

    /** Room below the last row, so the floating button never covers it. */
    private fun setupFooter() {
        // Turning off clipToPadding lets rows scroll through the 88dp bottom padding.
        recyclerView.clipToPadding = false
        recyclerView.setPadding(0, 0, 0, app.ui.util.ResourcesKt.dpToPx(88))
    }

    /**
     * The classic tab setting picks the section-header adapter. The item animator is removed and
     * the adapter is attached before observing, so the first emission already has an adapter to
     * fill.
     */
    override fun setupViews() {
        taskListsAdapter =
            if (AppPreferences.useClassicTabView) SectionHeaderAdapter(
                this,
                taskSaveCallback, TaskDiffCallback()
            )
            else BaseTaskListAdapter(this, taskSaveCallback, TaskDiffCallback())

        recyclerView.adapter = taskListsAdapter
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false

        setupFooter()

        viewModel.observe(this) { tasks -> setTasksAndRefresh(tasks) }
    }
}
