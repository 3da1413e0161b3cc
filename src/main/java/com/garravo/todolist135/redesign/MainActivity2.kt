/*
 * Hosts the week-view task screen, where a collapsing calendar app bar picks the day and a
 * horizontally snapping RecyclerView shows one task list per page. Swipes onto an adjacent page
 * feed the date back to the calendar. Task edits from the adapter go through actionListener into
 * TaskActionViewModel. Copy, move and carry-over run a dialog chain (pickDestination,
 * onDestinationPicked, then onTasksToSkipPicked or onOverwriteChosen) that ends in runTaskAction.
 * CalendarViewModel holds the selected date and the lists, and its LiveData observers refill the
 * adapter and forward the date. The adapter's selection dates are filled before each change and
 * cleared when the next submission completes or on resume.
 */
package com.garravo.todolist135.redesign

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t
import com.garravo.todolist135.R
import com.garravo.todolist135.action.ActionDialogFragment
import com.garravo.todolist135.action.TaskActionInfo
import com.garravo.todolist135.activity.BaseActivity
import com.garravo.todolist135.activity.InfoActivity
import com.garravo.todolist135.activity.MainActivity
import com.garravo.todolist135.activity.SettingsActivity
import com.garravo.todolist135.data.model.Task
import com.garravo.todolist135.listener.TaskActionCallbacks
import com.garravo.todolist135.listener.TaskActionListener
import com.garravo.todolist135.notification.ReminderNotifier
import com.garravo.todolist135.AppPrefs
import com.garravo.todolist135.share.text.TaskListFormatter
import com.garravo.todolist135.util.Dates
import com.garravo.todolist135.viewmodel.TaskActionViewModel
import com.garravo.todolist135.widget.TaskListWidgetProvider
import com.melnetec.common.collapsingcalendar.DateSelectedListener
import com.melnetec.common.recyclerview.PageChangeListener
import com.melnetec.common.recyclerview.SnapScrollListener
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_main2.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import shared.ui.base.MenuItemBadge
import shared.ui.base.analytics.Analytics
import shared.ui.base.color.getAttrColor
import shared.ui.base.color.toThemeColor
import shared.ui.base.date.DatePickDialog
import shared.ui.base.dialog.DialogInfo
import shared.ui.base.dialog.InfoDialogFragment
import shared.ui.base.review.ReviewPrompt
import shared.util.base.analytics.put
import shared.util.base.keyboard.hideSoftKeyboard

/**
 * Week-view screen. When the classic-view preference is set, onCreate stops right after super and
 * onResume starts MainActivity, so every member below must tolerate an activity that never built
 * its views.
 */
class MainActivity2 : BaseActivity(true), TaskActionListener, DateSelectedListener {
    /**
     * Assigned only in setupTaskLists; onResume checks isInitialized because the classic-view path
     * never reaches that call.
     */
    private lateinit var taskListsAdapter: TaskListsAdapter
    private val actionViewModel: TaskActionViewModel by viewModels()
    private val calendarViewModel: CalendarViewModel by viewModels()
    /**
     * Built on first use by createClearDialog and reused for every later clear request.
     */
    private var clearDialog: AlertDialog? = null
    /**
     * Stays null on the classic-view path, which is why every use goes through a safe call.
     */
    private var toolbarDelegate: ToolbarDelegate? = null
    /**
     * Set by the swipe handler so that exactly one following onDateSelected call is consumed
     * without scrolling or reselecting; any call resets it to false.
     */
    private var skipNextSelection: Boolean = false
    /**
     * Keeps the someday task-count event to once per activity instance, even though the list
     * observer fires on every submission.
     */
    private var somedayCountLogged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The classic view is opened from onResume instead
        if (AppPrefs.isUsingClassicView()) {
            return
        }

        Analytics.logEvent("using_week_view")

        // Only reached when the week view is in use; everything below depends on this layout's
        // views.
        setContentView(R.layout.activity_main2)

        val calendarAppBar = collapsingCalendarAppBar
        val toolbar = calendarAppBar.findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Opened from the widget: offer the premium upgrade
        intent.extras?.let { extras ->
            if (extras.getBoolean("launchGetTheWidgetFlow") && !isPremiumUnlocked()) {
                Analytics.logEvent("premium_upgrade_from_widget")
                showPurchaseDialog()
            }
        }

        // Make task list view height grow/shrink with calendar view
        taskListsRecyclerView.apply {
            isNestedScrollingEnabled = false
        }
        collapsingCalendarAppBar
            .apply {
                // Keeps the list's bottom edge pinned to the root while the calendar collapses.
                // Fully collapsed (exactly 1.0f) gives MATCH_PARENT. Otherwise the height is root
                // height minus the list's top, e.g. root 2000 px with list top at 600 px gives
                // 1400 px.
                callbackPercentCollapsedChanged = { percentCollapsed ->
                    val params = taskListsRecyclerView.layoutParams as CoordinatorLayout.LayoutParams

                    if (percentCollapsed == 1.0f) {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        params.height = root.height - taskListsRecyclerView.top
                    }

                    taskListsRecyclerView.layoutParams = params
                }
            }.setOnDateSelectedListener(this)

        // Must run before carryOverIncompleteTasks, because runTaskAction writes into
        // taskListsAdapter.selection and the lateinit adapter would not exist yet.
        setupTaskLists()

        carryOverIncompleteTasks()

        ReviewPrompt.apply {
            this.onAppLaunched()
            this.onSessionStarted()
        }

        // Created after the support action bar is set, so the delegate gets a non-null bar and the
        // same toolbar view.
        toolbarDelegate = ToolbarDelegate(this, supportActionBar, root, calendarAppBar.findViewById(R.id.toolbar))
        activityHelper().initialize()

        addNewTaskFab.apply {
            backgroundTintList = ColorStateList.valueOf(getAttrColor(R.attr.fabBackgroundColor))
        }

        // actionListener is a property initialised at construction, so it already exists when
        // onCreate wires the button.
        addNewTaskFab.setOnClickListener {
            actionListener.addNewTask()
        }

        Analytics.apply {
            // Recorded on each week-view launch so analytics reflect the current theme, widget
            // transparency and text scaling preferences.
            setUserProperty("theme", if(AppPrefs.isDarkTheme()) "dark" else "light")
            setUserProperty("widget_transparency", AppPrefs.getWidgetTheme().contains("transparent"))
            setUserProperty("task_text_scaling_app", AppPrefs.getAppTextScaling())
            setUserProperty("task_text_scaling_widget", AppPrefs.getWidgetTextScaling())
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // MainActivity2 specific methods
    ////////////////////////////////////////////////////////////////////////

    private val actionListener = object : TaskActionCallbacks {

        // Passing the task id as singleTask makes the dialog title singular and lets
        // onDestinationPicked skip the which-tasks step.
        override fun onCopyTask(task: Task) {
            pickDestination(TaskActionInfo("Copy", singleTask = task.id))
        }

        override fun onTaskUpdated(task: Task) {
            // Records the view model's snapshot in the adapter's selection before the change; the
            // list observer clears it once the resulting submission is committed.
            taskListsAdapter.selection.dates.add(actionViewModel.snapshot())
            actionViewModel.updateTask(task)
        }

        override fun onTaskChecked(task: Task) {
            // Offers the review prompt only when the list being worked on is today's.
            if (calendarViewModel.selectedDate == LocalDate.now()) {
                ReviewPrompt.showIfEligible(this@MainActivity2)
            }
        }

        override fun onMoveTask(task: Task) {
            pickDestination(TaskActionInfo("Move", singleTask = task.id))
        }

        override fun onTasksReordered(reorderedTasks: List<Task>) {
            taskListsAdapter.selection.dates.add(actionViewModel.snapshot())
            actionViewModel.reorderTasks(reorderedTasks)
        }

        override fun onTaskDeleted(task: Task) {
            taskListsAdapter.selection.dates.add(actionViewModel.snapshot())
            actionViewModel.deleteTask(task)
        }

        // The snapshot is recorded even when no date is selected, and then no task is added. The
        // button is only visible on the someday list, so taps from it target that list.
        fun addNewTask() {
            clearCurrentFocus()
            taskListsAdapter.selection.dates.add(actionViewModel.snapshot())
            calendarViewModel.selectedDate?.let { date ->
                actionViewModel.addTask(date)
            }
        }
    }

    private fun setupTaskLists() {
        taskListsAdapter = TaskListsAdapter(this, actionListener)
        taskListsRecyclerView.apply {
            adapter = taskListsAdapter
        }
        taskListsRecyclerView.apply {
            // With no item animator, resubmitted lists redraw without change animations.
            itemAnimator = null
        }

        // Snap to single lists and update calendar date on swipe
        val snapHelper = t()
        val snapScrollListener = SnapScrollListener(snapHelper, object : PageChangeListener {
            override fun onPageScrolled(position: Int) {
            }

            // Reacts only when the snapped page is exactly one day away from the selected date. A
            // selected day D landing on D+1 or D-1 gives a daysDiff of 1; larger jumps, such as
            // programmatic scrolls across many pages, leave the calendar untouched.
            override fun onPageChanged(position: Int) {
                taskListsAdapter.getTaskListAt(position)?.let { taskListWithTasks ->
                    taskListWithTasks.taskList.date.let { date ->
                        val daysDiff = abs(ChronoUnit.DAYS.between(calendarViewModel.selectedDate, date))

                        // Only a swipe onto an adjacent day changes the date
                        if (daysDiff == 1L) {
                            Analytics.logEvent("tasklist_swipe_to_next_prev")

                            calendarViewModel.selectedDateLiveData.o(date)

                            // Ignore the next date-selected callback unless this is the someday list
                            skipNextSelection = date != Dates.someday()

                            // The skip flag set just before makes the next onDateSelected return
                            // without scrolling or reselecting, since the list is already on
                            // screen.
                            updateToolbarForDate(date)
                        }
                    }
                }
            }
        })

        snapHelper.attachToRecyclerView(taskListsRecyclerView)
        taskListsRecyclerView.p(snapScrollListener)

        // Runs each time the lists change. After the adapter commits the new list, it scrolls to
        // the selected date's page, logs the someday count once and clears the selection. It then
        // shows the add button only on the someday list.
        calendarViewModel.taskListsWithTasks.observe(this) { taskListsWithTasks ->
            taskListsAdapter.submitList(taskListsWithTasks) {
                scrollToTaskList(calendarViewModel.selectedDate)

                if (!somedayCountLogged &&
                    calendarViewModel.selectedDate == Dates.someday()) {
                    Analytics.logEventWithParams("someday_list_task_count") {
                        // Counts the first list's tasks, with 0 when the list is empty.
                        val count = taskListsWithTasks.firstOrNull()?.tasks?.size ?: 0
                        put("value", count)
                    }
                    somedayCountLogged = true
                }

                // Reset the selection now that the lists are updated
                taskListsAdapter.selection.dates.clear()
                addNewTaskFab.visibility = if (calendarViewModel.selectedDate == Dates.someday()) View.VISIBLE else View.GONE
            }
        }

        // Keeps the action view model's notion of the current day in step with the calendar.
        calendarViewModel.selectedDateLiveData.observe(this) { selectedDate ->
            actionViewModel.setSelectedDate(selectedDate)
        }
    }

    private fun clearCurrentFocus() {
        currentFocus?.clearFocus()
    }

    /**
     * The someday list is handled apart from calendar dates. It clears the calendar's highlighted
     * day, selects someday directly in the view model and titles the bar "Someday". Every other
     * date goes through the calendar bar's selectDate.
     */
    private fun updateToolbarForDate(date: LocalDate?) {
        hideSoftKeyboard()
        clearCurrentFocus()

        if (date == Dates.someday()) {
            collapsingCalendarAppBar.clearSelection()

            calendarViewModel.selectDate(Dates.someday())

            collapsingCalendarAppBar.apply {
                setToolbarTitle("Someday")
            }
        } else {
            collapsingCalendarAppBar.selectDate(date, true)
        }
    }

    // Carry incomplete tasks over to today, unless that was already handled
    private fun carryOverIncompleteTasks() {
        // The carry-over preference gates the whole routine; nothing is stamped when it is off.
        if (!AppPrefs.isCarryOverEnabled()) return

        val today = LocalDate.now()
        val lastRunDate = AppPrefs.getLastCarryOverDate()

        // Treated as done when the stored carry-over date is today, or when a stored date exists
        // and its y check against today holds.
        val alreadyCarriedOver = lastRunDate == today || (lastRunDate != null && lastRunDate.y(today))
        val selectedDate = AppPrefs.getLastListDate()

        if (alreadyCarriedOver) {
            // Only stamps and possibly warns when the remembered list is not today's. The toast
            // appears only if the tooltip flag was left true by an earlier action.
            if (selectedDate != today) {
                if (AppPrefs.isTooltipAlreadyApplied()) {
                    Toast.makeText(this, "Looks like you've already carried over yesterday's tasks, so we're not going carry them over again.", Toast.LENGTH_LONG).show()
                }

                AppPrefs.setLastCarryOverDate(today)
            }
            return
        }

        // Copies incomplete tasks from the last remembered list into today without overwriting.
        // The result is handled by runTaskAction's carry-over branches.
        runTaskAction(TaskActionInfo(
            action = "Carry Over",
            source = selectedDate,
            destination = today,
            skipCompletedTasks = true,
            overwrite = false))
    }

    override fun pickDestination(actionInfo: TaskActionInfo) {
        hideSoftKeyboard()
        clearCurrentFocus()

        val iconId = getActionIcon(actionInfo.action)
        // A single task gives an empty suffix, e.g. "Move task to:"; a whole list gives "Copy
        // tasks to:".
        val pluralTasks = actionInfo.singleTask?.let { "" } ?: "s"

        val dialogInfo = DialogInfo(
            iconId = iconId,
            title = "${actionInfo.action} task$pluralTasks to:"
        )

        // nextStep tags the stage for the dialog. selectedDate gives the dialog the current list
        // as the default source.
        actionInfo.nextStep = "PICK_DESTINATION"
        actionInfo.selectedDate = calendarViewModel.selectedDate
        ActionDialogFragment.newInstance(dialogInfo, actionInfo).Y1(supportFragmentManager, "")
    }

    override fun showDatePicker(actionInfo: TaskActionInfo, dateSetListener: DatePickDialog.OnDateSetListener) {
        // The someday list has no calendar day to start from, so the picker opens on today in that
        // case.
        val selectedDate = calendarViewModel.selectedDate.let {
            if (it == Dates.someday()) LocalDate.now()
            else it
        }

        DatePickDialog(this, dateSetListener, LocalDate.now(), selectedDate)
            .show()
    }

    override fun onDestinationPicked(actionInfo: TaskActionInfo) {
        val iconId = getActionIcon(actionInfo.action)
        // A single task never asks which tasks to skip and always includes completed ones.
        if (actionInfo.singleTask != null) {
            actionInfo.skipCompletedTasks = false
            onTasksToSkipPicked(actionInfo)
        } else {
            // Builds a prompt such as "Copy tasks:" / "Which tasks do you want to copy?"; the
            // answer returns through onTasksToSkipPicked.
            val dialogInfo = DialogInfo(
                iconId = iconId,
                title = "${actionInfo.action} tasks:",
                message = "Which tasks do you want to ${actionInfo.action?.toLowerCase()}?")
            actionInfo.nextStep = "PICK_TASKS_TO_SKIP"
            ActionDialogFragment.newInstance(dialogInfo, actionInfo).Y1(supportFragmentManager, "")
        }
    }

    /**
     * Both the skip choice and the overwrite choice end in runTaskAction, carrying whatever flags
     * the dialogs set on actionInfo.
     */
    override fun onTasksToSkipPicked(actionInfo: TaskActionInfo) = runTaskAction(actionInfo)

    override fun onOverwriteChosen(actionInfo: TaskActionInfo) = runTaskAction(actionInfo)

    override fun onDateSelected(date: LocalDate?) {
        hideSoftKeyboard()
        clearCurrentFocus()

        // The flag is always reset after one callback, so a swipe suppresses at most one date
        // selection.
        skipNextSelection.let {
            if (!skipNextSelection) {
                scrollToTaskList(date)
                calendarViewModel.selectDate(date)
            }

            skipNextSelection = false
        }
    }

    private fun runTaskAction(actionInfo: TaskActionInfo) {
        val isMove = actionInfo.action == "Move"

        // A move changes two lists, so both source and destination are marked; copy and carry-over
        // mark only the destination. E.g. moving from day 5 to day 6 adds both days.
        if (isMove) taskListsAdapter.selection.dates.addAll(listOf(actionInfo.source!!, actionInfo.destination!!))
        else taskListsAdapter.selection.dates.addAll(listOf(actionInfo.destination!!))

        // This blocks the calling thread on the future for up to 10 seconds. A timeout is taken as
        // no result and falls through to the else branch.
        actionViewModel.executeAction(
            actionInfo.source!!,
            actionInfo.destination!!,
            actionInfo.skipCompletedTasks,
            actionInfo.overwrite,
            isMove,
            actionInfo.singleTask).let { future ->
            when (try { future.get(10L, TimeUnit.SECONDS) } catch (e: TimeoutException) { null }) {
                // Result 0 leads to the success path, 5 to the capacity dialog and 3 to the
                // overwrite step or a carry-over failure; any other value, including a timeout's
                // null, shows an error toast.
                0 -> onActionSucceeded(actionInfo)

                5 -> showDestinationTooSmallDialog(actionInfo)

                3 ->
                    if (actionInfo.action == "Carry Over") {
                        Toast.makeText(this, "Unable to carry over incomplete tasks (not enough room).", Toast.LENGTH_LONG).show()
                        // Stamps the carry-over as done even though it failed, so the next launch
                        // does not retry it.
                        saveSelectedDate(actionInfo.destination!!, tooltipAlreadyApplied = false)
                    } else {
                        showOverwriteWarningDialog(actionInfo)
                    }

                else -> {
                    if (actionInfo.action == "Carry Over") {
                        Toast.makeText(this, "Unable to carry over incomplete tasks (unknown error)", Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, "Something went wrong! Please restart the app and try again.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun onActionSucceeded(actionInfo: TaskActionInfo) {
        if (actionInfo.action == "Carry Over") {
            carryOverMessage(actionInfo.source!!, actionInfo.destination!!)
        } else {
            // Runs before the snackbar so the stored list date is updated even if the snackbar is
            // ignored.
            advanceToTomorrow(actionInfo)
            showSuccessSnackbar(actionInfo.action, isSingleTask = actionInfo.singleTask != null, date = actionInfo.destination)
        }
    }

    private fun advanceToTomorrow(actionInfo: TaskActionInfo) {
        if (!AppPrefs.isCarryOverEnabled()) return

        val today = LocalDate.now()
        val tomorrow = today.l0(1)

        val isSmartMoveFrom = actionInfo.source == today
        val isSmartMoveTo = actionInfo.destination == tomorrow

        // Only a whole-list action from today to the day after, with carry-over enabled, saves
        // that day as the last list and sets the tooltip flag. carryOverIncompleteTasks reads both
        // values later.
        if ((actionInfo.singleTask == null) && isSmartMoveFrom && isSmartMoveTo) {
            saveSelectedDate(date = tomorrow, tooltipAlreadyApplied = true)
        }
    }

    private fun carryOverMessage(from: LocalDate, to: LocalDate) {
        // Between 1 gives "yesterday"; 3 gives "3 days ago".
        val daysAgo = ChronoUnit.DAYS.between(from, to).let { if (it == 1L) "yesterday" else "$it days ago" }
        Toast.makeText(this, "Incomplete tasks from $daysAgo have been carried over.", Toast.LENGTH_LONG).show()
        saveSelectedDate(to, tooltipAlreadyApplied = false)
    }

    /**
     * Writes the three preferences carryOverIncompleteTasks reads. The last list date becomes the
     * next carry-over source, the carry-over date is stamped with today, and the flag decides
     * whether its already-carried-over toast shows.
     */
    private fun saveSelectedDate(date: LocalDate, tooltipAlreadyApplied: Boolean) {
        AppPrefs.setLastListDate(date)
        AppPrefs.setLastCarryOverDate(LocalDate.now())
        AppPrefs.setTooltipAlreadyApplied(tooltipAlreadyApplied)
    }

    private fun showDestinationTooSmallDialog(actionInfo: TaskActionInfo) {
        val action = actionInfo.action?.toLowerCase()
        // "Move" gives "moving"; otherwise "ing" is added to the lowercased action, so "Copy"
        // gives "copying".
        val actionOngoing = if (actionInfo.action == "Move") "moving" else "${action}ing"
        val dialogInfo = DialogInfo(iconId = R.drawable.ic_error,
            title = "Unable to ${actionInfo.action}",
            message = "The destination list cannot hold as many tasks as you are trying to $action.<br/><br/>If you are $actionOngoing from the someday list, try $actionOngoing single tasks instead of all the tasks in the list.",
            hideNeutralButton = true,
            negativeButtonLabel = "Close",
            themeColor = toThemeColor(getAttrColor(R.attr.errorColor)))

        InfoDialogFragment.newInstance(dialogInfo).Y1(supportFragmentManager, "")
    }

    private fun showOverwriteWarningDialog(actionInfo: TaskActionInfo) {
        // Nothing has changed yet, so the marks added by runTaskAction are dropped. If the user
        // goes ahead, onOverwriteChosen runs the action again and marks the dates afresh.
        taskListsAdapter.selection.dates.clear()
        val dialogInfo = DialogInfo(iconId = R.drawable.ic_warning,
            title = "Warning",
            message = "There are not enough empty tasks in the destination list.<br/><br/><b>If you continue, some tasks will be overwritten.</b><br/><br/>Another option is to cancel, clear some tasks in the list, and then try again.",
            hideNeutralButton = true,
            themeColor = toThemeColor(getAttrColor(R.attr.errorColor)))
        actionInfo.nextStep = "CHOOSE_OVERWRITE"
        ActionDialogFragment.newInstance(dialogInfo, actionInfo).Y1(supportFragmentManager, "")
    }

    private fun showSuccessSnackbar(action: String?, isSingleTask: Boolean, date: LocalDate?) {
        val taskOrTasks = if (isSingleTask) "Task" else "Tasks"
        val seeItOrThem = if (isSingleTask) "See it now" else "See them now"
        // Any action other than "Move" is reported as copied; only move and copy reach this
        // snackbar.
        val movedOrCopied = if (action == "Move") "moved" else "copied"

        Snackbar.make(root, "$taskOrTasks successfully $movedOrCopied.", Snackbar.LENGTH_INDEFINITE).apply {
            J(4500)
            setAction(seeItOrThem) {
                // Jumps to the destination list through the same path as the menu date shortcuts.
                updateToolbarForDate(date)
            }
            N()
        }
    }

    /**
     * A null date or a date with no loaded list leaves the scroll position unchanged.
     */
    private fun scrollToTaskList(date: LocalDate?) {
        if (date == null) {
            return
        }

        val taskListIndex = taskListsAdapter.indexOf(date)

        if (taskListIndex == RecyclerView.NO_POSITION) {
            return
        } else {
            taskListsRecyclerView.p1(taskListIndex)
        }
    }

    /**
     * Carry-over and unknown actions get no icon, so the dialog is built with a null iconId.
     */
    private fun getActionIcon(action: String?): Int? {
        return when (action) {
            "Move" -> R.drawable.ic_move
            "Copy" -> R.drawable.ic_copy
            else -> null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main2, menu)
        MenuCompat.setGroupDividerEnabled(menu, true)
        // Non-premium users see the upgrade item and a badge on the share item; the delegate then
        // adds its own items.
        menu.findItem(R.id.action_premium_upgrade).isVisible = !isPremiumUnlocked()
        MenuItemBadge.setBadge(this, menu.findItem(R.id.action_share), !isPremiumUnlocked(), "\ud83d\udd12")

        toolbarDelegate?.onCreateOptionsMenu(menu)

        return super.onCreateOptionsMenu(menu)
    }

    private fun showClearDialog() {
        // Built once and reused; the clear lambdas read selectedDate when clicked, so they always
        // act on the list shown at that moment.
        if (clearDialog == null) {
            createClearDialog()
        }
        clearDialog?.show()
    }

    private fun createClearDialog() {
        AlertDialog.Builder(this).apply {
            s(R.string.clear_tasks_title)
            h("Which tasks do you want to clear for the current list?")
            p("Completed Tasks") { dialog, which ->
                taskListsAdapter.selection.dates.add(actionViewModel.snapshot())
                actionViewModel.clearTasks(calendarViewModel.selectedDate, onlyCompletedTasks = true)
            }
            j("All Tasks") { dialog, which ->
                taskListsAdapter.selection.dates.add(actionViewModel.snapshot())
                actionViewModel.clearTasks(calendarViewModel.selectedDate, onlyCompletedTasks = false)
            }
            l("Cancel") { dialog, which ->
                dialog.cancel()
            }
            clearDialog = this.a()
        }
    }

    private fun resetTaskListAdapter() {
        // Detaching and reattaching the same adapter forces every visible page to be rebound; the
        // scroll then restores the selected date's page.
        taskListsRecyclerView.adapter = null
        taskListsRecyclerView.adapter = taskListsAdapter
        scrollToTaskList(calendarViewModel.selectedDate)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every listed item returns true after handling; unknown ids fall through to the
        // superclass.
        when (item.itemId) {
            R.id.action_copy -> {
                pickDestination(TaskActionInfo(action = "Copy"))
                Analytics.logEvent("tasklist_copy")
            }
            R.id.action_delete -> {
                clearCurrentFocus()
                showClearDialog()
                Analytics.logEvent("tasklist_reset")
            }
            R.id.action_move -> {
                pickDestination(TaskActionInfo(action = "Move"))
                Analytics.logEvent("tasklist_move")
            }
            R.id.action_share -> {
                if (!isPremiumUnlocked()) {
                    Analytics.logEvent("premium_upgrade_from_share")
                    showPurchaseDialog()
                } else {
                    Analytics.logEvent("share_list")
                    shareListAsText(calendarViewModel.selectedDate)
                }
            }
            R.id.action_premium_upgrade -> {
                Analytics.logEvent("premium_upgrade_from_menu")
                showPurchaseDialog()
            }
            R.id.action_someday -> {
                // Someday and today shortcuts share updateToolbarForDate, so the calendar, title
                // and list position change together.
                updateToolbarForDate(Dates.someday())
            }
            R.id.action_today -> {
                updateToolbarForDate(LocalDate.now())
            }
            R.id.action_info -> {
                startActivity(Intent(this, InfoActivity::class.java))
            }
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
            R.id.action_show_release_notes -> {
                Analytics.logEvent("view_release_notes")
                toolbarDelegate?.showReleaseNotes()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun shareListAsText(date: LocalDate?) {
        lifecycleScope.launch {
            // The list is looked up inside the Dispatchers.b() context; toast and intent work then
            // switches to Main, since both touch the UI.
            withContext(Dispatchers.b()) {
                val taskListWithTasks = actionViewModel.getTaskListWithTasks(date)

                withContext(Dispatchers.Main) {
                    // A missing list yields a toast instead of an empty share.
                    if (taskListWithTasks == null) {
                        Toast.makeText(this@MainActivity2, "Unable to share current list. Please try again or contact support.", Toast.LENGTH_LONG).show()
                    } else {
                        val listAsText = TaskListFormatter.format(this@MainActivity2, taskListWithTasks)
                        Intent(Intent.ACTION_SEND).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(Intent.EXTRA_TEXT, listAsText)
                            type = "text/plain"
                            startActivity(Intent.createChooser(this, "Share todo list as text"))
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Drops any marks left from before the pause; guarded because the classic-view path never
        // creates the adapter.
        if (this::taskListsAdapter.isInitialized) {
            taskListsAdapter.selection.dates.clear()
        }

        // In the classic view, open MainActivity instead; this screen closes, so back leaves the app
        if (AppPrefs.isUsingClassicView()) {
            // Forwards this screen's extras, such as the widget flag, and then finishes, so back
            // does not return here.
            Intent(this, MainActivity::class.java).apply {
                putExtras(intent.extras ?: Bundle.EMPTY)
            }.let { intent ->
                startActivity(intent)
            }
            finish()

            return
        }

        // If a refresh is pending, rebind the task lists and keep the current date
        refreshState().isPending().let { refreshPending ->
            if (refreshPending) {
                refreshState().setPending(false)
                resetTaskListAdapter()
                return
            }
        }

        // Ensure we are on today's date
        if (collapsingCalendarAppBar.calendarConfig.today != LocalDate.now()) {
            collapsingCalendarAppBar.calendarConfig.today = LocalDate.now()
            collapsingCalendarAppBar.refresh()
        }

        // Ensure today's list is visible
        val todayListDataAvailable = calendarViewModel.taskListsWithTasks.value
            ?.any { it.taskList.date == LocalDate.now() } == true

        // Only marks today's list visible when its data is already loaded.
        if (todayListDataAvailable) {
            calendarViewModel.setTodayListVisible(true)
        }

        // Sync the calendar's first day of the week with the preference
        AppPrefs.getFirstDayOfWeek().let { firstDayOfWeek ->
            if (collapsingCalendarAppBar.calendarConfig.firstDayOfWeek != firstDayOfWeek) {
                collapsingCalendarAppBar.updateFirstDayOfWeek(firstDayOfWeek)
            }
        }
    }

    override fun onPause() {
        clearCurrentFocus()
        // Clears focus first, then refreshes reminders from the application context each time the
        // screen pauses.
        ReminderNotifier.refreshReminders(applicationContext)

        super.onPause()
    }

    override fun onStop() {
        // Updates the home-screen widgets from the application context whenever the screen stops.
        TaskListWidgetProvider.updateWidgets(applicationContext)
        super.onStop()
    }

    override fun onDestroy() {
        // Null on the classic-view path, where the delegate was never created.
        toolbarDelegate?.onDestroy()
        super.onDestroy()
    }
}
