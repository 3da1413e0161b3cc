/*
 * Runs the classic day-based to-do screen: a pager of day tabs from DayPagerAdapter, centred on a
 * chosen date, with menu actions to move, copy, clear and share a list. Move and copy pass one
 * TaskActionInfo through TaskActionDialog steps, with this activity as its TaskActionListener, and
 * end in performAction, which waits on the view model's transfer and branches on the result code.
 * Three dates are shared state: activityDate, selectedDate and selectedTabDate. They are restored
 * from saved state in onCreate and must be set before setupViewPager runs. AppPrefs keeps the
 * selected date, activity date, skip flag and last carry-over date, which drive the automatic
 * carry-over at create and at day rollover.
 */
package com.garravo.todolist135.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.core.view.MenuCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garravo.todolist135.AppPrefs
import com.garravo.todolist135.DayTab
import com.garravo.todolist135.R
import com.garravo.todolist135.adapter.DayPagerAdapter
import com.garravo.todolist135.listener.TaskActionListener
import com.garravo.todolist135.action.TaskActionDialog
import com.garravo.todolist135.action.TaskActionInfo
import com.garravo.todolist135.share.TaskListFormatter
import com.garravo.todolist135.notification.ReminderNotifier
import com.garravo.todolist135.viewmodel.TaskActionViewModel
import com.garravo.todolist135.redesign.MainActivity2
import com.garravo.todolist135.redesign.RedesignController
import com.garravo.todolist135.widget.TaskListWidgetProvider
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.activity_main.*
import lib.common.core.LockBadge
import lib.common.core.PageSelectedListener
import lib.common.core.ads.AdController
import lib.common.core.analytics.Analytics
import lib.common.core.billing.Billing
import lib.common.core.calendar.CalendarDialog
import lib.common.core.dialog.DialogParams
import lib.common.core.dialog.MessageDialog
import lib.common.core.text.TitleFormatter
import lib.common.core.util.BundleHelper
import lib.common.core.util.ColorValues
import lib.common.core.util.resolveColor
import lib.extras.ui.keyboard.KeyboardUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity(true), TaskActionListener, CalendarDialog.DateSelectedListener {

    /**
     * Built near the end of onCreate and released in onDestroy, so it is null before that; every
     * use goes through a safe call.
     */
    private var redesignController: RedesignController? = null
    /**
     * setSelectedDate always lands the pager on this index. trackTabAnalytics treats indexes 0, 2
     * and 3 as yesterday, tomorrow and someday when the selected date is today.
     */
    private val todayTabIndex = 1

    /**
     * The relaunched instance gets no saved state, so onCreate starts all three dates at today.
     */
    private fun restartActivity() {
        val intent = intent
        finish()
        startActivity(intent)
    }

    /**
     * Order matters: the adapter gets the new date first, so updateTabUi reads the new tab's date
     * and title before the pager moves to it.
     */
    private fun setSelectedDate(date: LocalDate) {
        (tabPager.adapter as? DayPagerAdapter)?.setDate(date)
        selectedDate = date
        updateTabUi(todayTabIndex)
        tabPager.currentItem = todayTabIndex
    }

    /**
     * The activity date is always stored as today, whatever date is passed.
     * applyTomorrowDateIfNeeded passes skipNext true; both carry-over paths pass false.
     */
    private fun saveDatesToPrefs(date: LocalDate, skipNext: Boolean) {
        AppPrefs.setSelectedDate(date)
        AppPrefs.setActivityDate(LocalDate.now())
        AppPrefs.setSkipNextSelection(skipNext)
    }

    /**
     * The day this screen's dates were set up for; isActivityDateOld compares it with today.
     */
    lateinit var activityDate: LocalDate
    /**
     * The date the pager is centred on; changed only through setSelectedDate and restored state.
     */
    lateinit var selectedDate: LocalDate
    /**
     * Date of the visible tab, set by updateTabUi; used as the source for transfers, clears, new
     * tasks and sharing.
     */
    lateinit var selectedTabDate: LocalDate
    /**
     * Assigned in onCreate before the pager and carry-over need it.
     */
    private lateinit var taskListViewModel: TaskActionViewModel

    /**
     * The list is read on the Default dispatcher, then the toast or chooser runs on Main. A null
     * list gives an error toast instead of a share.
     */
    private fun shareListAsText(date: LocalDate) {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                val taskList = taskListViewModel.getTaskList(date)
                withContext(Dispatchers.Main) {
                    if (taskList != null) {
                        val text = TaskListFormatter.format(this@MainActivity, taskList)
                        with(Intent(Intent.ACTION_SEND)) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(Intent.EXTRA_TEXT, text)
                            type = "text/plain"
                            startActivity(Intent.createChooser(this, "Share todo list as text"))
                        }
                    } else {
                        Toast.makeText(this@MainActivity, "Unable to share current list. Please try again or contact support.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * The dialog is built once and reused. Its buttons read selectedTabDate when clicked, so they
     * always clear the tab visible at that moment.
     */
    private fun showClearDialog() {
        clearDialog ?: buildClearDialog()
        clearDialog?.show()
    }

    private var clearDialog: androidx.appcompat.app.AlertDialog? = null

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The wording comes from info.action: "Copy" gives "copy" and "copying". "Move" is
     * special-cased, because appending "ing" would give "moveing".
     */
    private fun showTooManyTasksError(info: TaskActionInfo) {
        val action = info.action?.lowercase(Locale.getDefault())
        val actionInProgress = if (info.action == "Move") "moving" else action + "ing"
        val body = "The destination list cannot hold as many tasks as you are trying to $action."
        val extra = "<br/><br/>If you are $actionInProgress from the someday list, try $actionInProgress single tasks instead of all the tasks in the list."
        val params = DialogParams(R.drawable.ic_error, title = "Unable to ${info.action}", message = "$body$extra",
                messageAsHtml = true, positiveText = "Close", iconColor = ColorValues.of(resolveColor(R.attr.errorColor)))
        MessageDialog.newInstance(params).show(supportFragmentManager, "")
    }

    /**
     * Sets step to CHOOSE_OVERWRITE and hands the same info object to the dialog, so continuing
     * keeps the original dates and task selection.
     */
    private fun showOverwriteWarning(info: TaskActionInfo) {
        val body = "There are not enough empty tasks in the destination list."
        val strong1 = "<b>If you continue, some tasks will be overwritten.</b>"
        val strong2 = "Another option is to cancel, clear some tasks in the list, and then try again."
        val params = DialogParams(R.drawable.ic_warning, title = "Warning", message = "$body<br/><br/>$strong1<br/><br/>$strong2",
                messageAsHtml = true, iconColor = ColorValues.of(resolveColor(R.attr.errorColor)))
        info.step = "CHOOSE_OVERWRITE"
        TaskActionDialog.newInstance(params, info).show(supportFragmentManager, "")
    }

    /**
     * LENGTH_INDEFINITE is replaced by a 4500 ms duration. The action jumps to the date's tab if
     * the adapter has one. Otherwise it recentres the pager on that date, and a null date gives a
     * toast.
     */
    private fun showSuccessSnackbar(action: String?, isSingleTask: Boolean, date: LocalDate?) {
        val task = if (isSingleTask) "Task" else "Tasks"
        val seeIt = if (isSingleTask) "See it now" else "See them now"
        val completedAction = if (action == "Move") "moved" else "copied"
        Snackbar.make(rootLayout, "$task successfully $completedAction.", Snackbar.LENGTH_INDEFINITE).apply {
            setDuration(4500)
            setAction(seeIt) {
                val adapter = tabPager.adapter as? DayPagerAdapter
                val tabIndex = adapter?.indexOf(date) ?: -1
                when {
                    tabIndex != -1 -> tabPager.currentItem = tabIndex
                    date != null -> setSelectedDate(date)
                    else -> Toast.makeText(this@MainActivity, "Error: unable to view $task.", Toast.LENGTH_SHORT).show()
                }
            }
        }.show()
    }

    /**
     * Performs a carry over action if the preference is enabled and the conditions are met.
     */
    private fun carryOverIncompleteTasks() {
        if (!AppPrefs.isAutoCarryOver()) {
            return
        }
        val today = LocalDate.now()

        // Nothing is carried over when the stored activity date is today or later
        val lastActivityDate = AppPrefs.getActivityDate()
        // A null stored activity date counts as not yet run, so the carry-over goes ahead.
        val alreadyRanToday = lastActivityDate == today || lastActivityDate?.isAfter(today) == true
        val lastCarryOver = AppPrefs.getLastCarryOverDate()
        if (alreadyRanToday) {
            // Reached when the stored day is current but no carry-over was recorded today. The
            // toast shows only if the warning flag is already set; the activity date is rewritten
            // either way.
            if (lastCarryOver != today) {
                if (AppPrefs.hasShownCarryOverWarning()) {
                    showToast("Looks like you've already carried over yesterday's tasks, so we're not going carry them over again.")
                }
                AppPrefs.setActivityDate(today)
            }
            return
        }
        // performAction asserts both dates non-null with !!, and its result decides the carry-over
        // toast and prefs.
        performAction(TaskActionInfo("Carry Over", null, null, lastCarryOver, today, true, false))
    }

    private fun clearCurrentFocus() {
        currentFocus?.clearFocus()
    }

    /**
     * Gives no icon for any other action, including Carry Over.
     */
    private fun getActionIconRes(action: String?) = when (action) {
        "Move" -> R.drawable.ic_move
        "Copy" -> R.drawable.ic_copy
        else -> null
    }

    private fun buildClearDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this).apply {
            setTitle(R.string.clear_tasks_title)
            setMessage("Which tasks do you want to clear for the current list?")
            // true clears only completed tasks; the negative button passes false to clear every
            // task in the list.
            setPositiveButton("Completed Tasks") { _, _ -> taskListViewModel.clearTasks(selectedTabDate, true) }
            setNegativeButton("All Tasks") { _, _ ->  taskListViewModel.clearTasks(selectedTabDate, false) }
            setNeutralButton("Cancel", CancelClickListener)
        }
        clearDialog = builder.create()
    }

    /**
     * Needs selectedDate and selectedTabDate already set. updateTabUi is called directly before
     * setting currentItem, so the title and selectedTabDate are set even when no page-change event
     * fires. Three pages on each side of the current one stay alive.
     */
    private fun setupViewPager() {
        val adapter = DayPagerAdapter(supportFragmentManager, selectedDate)
        tabPager.adapter = adapter
        tabPager.offscreenPageLimit = 3
        tabPager.addOnPageChangeListener(object: PageSelectedListener {
            override fun onPageSelected(i: Int) {
                trackTabAnalytics(i)
                updateTabUi(i)
            }
        })
        val selectedPos = adapter.indexOf(selectedTabDate)
        updateTabUi(selectedPos)
        tabPager.currentItem = selectedPos

        tabLayout.setupWithViewPager(tabPager)
    }

    /**
     * True after any change of day since activityDate, including a clock set backwards.
     */
    private fun isActivityDateOld() = activityDate != LocalDate.now()

    private fun refreshTaskListAdapter() {
        (tabPager.adapter as? DayPagerAdapter)?.refresh()
    }

    /**
     * Events are logged only while the centred date is today; other indexes log nothing.
     */
    private fun trackTabAnalytics(i: Int) {
        val isSelectedDateToday = selectedDate == LocalDate.now()
        when {
            isSelectedDateToday && i == 0 -> Analytics.logEvent("view_tab_yesterday")
            isSelectedDateToday && i == 2 -> Analytics.logEvent("view_tab_tomorrow")
            isSelectedDateToday && i == 3 -> Analytics.logEvent("view_tab_someday")
        }
    }

    /**
     * Applies only with auto carry-over on and a whole-list transfer (singleTask null) from today
     * to tomorrow. Example: copying all of today's tasks to tomorrow stores tomorrow as the
     * selected date with skipNext true.
     */
    private fun applyTomorrowDateIfNeeded(info: TaskActionInfo) {
        if (!AppPrefs.isAutoCarryOver()) {
            return
        }
        val today = LocalDate.now()
        val tomorrow = today.plusDays(1)
        val copiedOrMovedFromToday = info.fromDate == today
        val copiedOrMovedToTomorrow = info.toDate == tomorrow
        val shouldShowTomorrowsListOnActivityLaunch = info.singleTask == null && copiedOrMovedFromToday && copiedOrMovedToTomorrow
        if (shouldShowTomorrowsListOnActivityLaunch) {
            saveDatesToPrefs(tomorrow, skipNext = true)
        }
    }

    private fun handleActionSuccess(info: TaskActionInfo) {
        when (info.action) {
            "Carry Over" -> showCarriedOverMessage(info.fromDate!!, info.toDate!!)
            else -> with(info) {
                applyTomorrowDateIfNeeded(this)
                showSuccessSnackbar(action, singleTask != null, toDate)
            }
        }
    }

    private fun showCarriedOverMessage(fromDate: LocalDate, toDate: LocalDate) {
        // Example: from the 3rd to the 6th gives 3, which reads "3 days ago"; a gap of 1 reads
        // "yesterday".
        val daysagoString = ChronoUnit.DAYS.between(fromDate, toDate).let {
            when (it) {
                1L -> "yesterday"
                else -> "$it days ago"
            }
        }
        showToast("Incomplete tasks from $daysagoString have been carried over.")
        saveDatesToPrefs(toDate, skipNext = false)
    }

    private fun updateTabUi(index: Int) {
        // Throws if the adapter is missing or has no tab at this index. Editable tabs also refresh
        // the list, and the add button is shown only for them.
        val tab = (tabPager.adapter as? DayPagerAdapter)?.dayTabAt(index)!!
        if (tab.isEditable) {
            refreshTaskListAdapter()
        }
        title = TitleFormatter.format(this, R.drawable.ic_action_calendar, tab.title)
        selectedTabDate = tab.date

        addNewTaskFab.visibility = when(tab.isEditable) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Only "Move" passes true for isMove; copy and carry-over pass false. The call blocks the
     * caller while it waits up to 10 seconds on the task.
     */
    private fun performAction(info: TaskActionInfo) {
        val isMoveAction = info.action == "Move"
        val task = taskListViewModel.transfer(info.fromDate!!, info.toDate!!, info.selectedTasks, info.excludedTasks, isMoveAction, info.singleTask)
        val result = task.get(10L, TimeUnit.SECONDS)
        when (result) {
            // success
            0 -> handleActionSuccess(info)
            // too many tasks for the destination list
            5 -> showTooManyTasksError(info)
            // not enough empty tasks in the destination list
            3 -> when (info.action) {
                "Carry Over" -> {
                    showToast("Unable to carry over incomplete tasks (not enough room).")
                    // Saving today as the activity date makes the next carry-over check see the
                    // day as done, so the failed carry-over is not retried.
                    saveDatesToPrefs(info.toDate!!, skipNext = false)
                }
                else -> showOverwriteWarning(info)
            }
            else -> when (info.action) {
                "Carry Over" -> showToast("Unable to carry over incomplete tasks (unknown error)")
                else -> showToast("Something went wrong! Please restart the app and try again.")
            }
        }
    }

    override fun onChooseDate(actionInfo: TaskActionInfo, dateSetListener: CalendarDialog.DateSelectedListener) {
        // On the someday tab the picker starts at the pager's centred date rather than the someday
        // tab's own date.
        val date = if (selectedTabDate == DayTab.someday()) selectedDate else selectedTabDate
        CalendarDialog(this, dateSetListener, LocalDate.now(), date).show()
    }

    override fun onPerform(actionInfo: TaskActionInfo) {
        performAction(actionInfo)
    }

    /**
     * A whole-list action opens the pick-tasks step. A single task is marked false, which keeps
     * singleTask non-null so the success snackbar still speaks of one task, and is then performed.
     */
    override fun onSkip(actionInfo: TaskActionInfo) {
        val iconRes = getActionIconRes(actionInfo.action)
        if (actionInfo.singleTask == null) {
            val title = "${actionInfo.action} tasks:"
            val message = "Which tasks do you want to ${actionInfo.action?.lowercase(Locale.getDefault())}?"
            val params = DialogParams(iconRes, title = title, message = message)
            actionInfo.step = "PICK_TASKS_TO_SKIP"
            TaskActionDialog.newInstance(params, actionInfo).show(supportFragmentManager, "")
        } else {
            actionInfo.singleTask = false
            onPerform(actionInfo)
        }
    }

    override fun onProceed(actionInfo: TaskActionInfo) {
        performAction(actionInfo)
    }

    /**
     * fromDate is fixed here, so the source is the tab visible when the action started. Example
     * title: "Move tasks to:" for a list, "Move task to:" for one task.
     */
    override fun onPickDestination(actionInfo: TaskActionInfo) {
        KeyboardUtils.hide(this)
        clearCurrentFocus()
        val iconRes = getActionIconRes(actionInfo.action)
        val s = if (actionInfo.singleTask != null) "" else "s"
        val title = "${actionInfo.action} task$s to:"
        val params = DialogParams(iconRes, title = title)
        actionInfo.step = "PICK_DESTINATION"
        actionInfo.fromDate = selectedTabDate
        TaskActionDialog.newInstance(params, actionInfo).show(supportFragmentManager, "")
    }

    override fun onDateSelected(picker: DatePicker?, date: LocalDate) {
        setSelectedDate(date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // With this true, onResume skips its last branch after a normal create.
        hasCreated = true
        Analytics.logEvent("using_classic_view")

        // On first launch all dates start at today; otherwise they come from the saved state
        activityDate = savedInstanceState?.let { BundleHelper.getDate(it, "activityDate") } ?: LocalDate.now()
        selectedDate = savedInstanceState?.let { BundleHelper.getDate(it, "selectedDate") } ?: activityDate
        selectedTabDate = savedInstanceState?.let { BundleHelper.getDate(it, "selectedTabDate") } ?: selectedDate

        // Restored dates from an earlier day trigger a relaunch, which starts again at today; the
        // rest of this create still runs.
        if (isActivityDateOld()) {
            restartActivity()
        }

        taskListViewModel = ViewModelProvider(this).get(TaskActionViewModel::class.java)

        setupViewPager()
        // Runs on every create when the preference is on; AppPrefs decides whether anything is
        // actually carried over.
        carryOverIncompleteTasks()

        supportActionBar?.elevation = 0F
        setSupportActionBar(toolbar)
        toolbar.setOnClickListener {
            Analytics.logEvent("switch_dates")
            CalendarDialog(this, this, LocalDate.now(), selectedDate).show()
        }

        val bundleExtras = intent.extras
        if (bundleExtras != null) {
            // The upgrade flow from the widget opens only for non-premium users.
            if (bundleExtras.getBoolean("launchGetTheWidgetFlow") && !isPremium) {
                Analytics.logEvent("premium_upgrade_from_widget")
                showPremiumUpgrade()
            }
        }

        Billing.initialize()
        Billing.restore()

        AdController.attach(this)

        redesignController = RedesignController(this, supportActionBar, rootLayout, toolbar)
        themeController.refresh()

        addNewTaskFab.backgroundTintList = ColorStateList.valueOf(resolveColor(R.attr.fabBackgroundColor))
        addNewTaskFab.setOnClickListener {
            clearCurrentFocus()
            taskListViewModel.addNewTask(selectedTabDate)
        }

        Analytics.setUserProperty("theme", if (AppPrefs.isDarkTheme()) "dark" else "light")
        // Set to true when the widget background preference string contains "transparent".
        Analytics.setUserProperty("widget_transparency", AppPrefs.getWidgetBackground().contains("transparent"))
        Analytics.setUserProperty("task_text_scaling_app", AppPrefs.getAppTextScale())
        Analytics.setUserProperty("task_text_scaling_widget", AppPrefs.getWidgetTextScale())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        MenuCompat.setGroupDividerEnabled(menu, true)

        // Non-premium users see the upgrade item and a lock badge on share; onOptionsItemSelected
        // checks isPremium again before sharing.
        menu.findItem(R.id.action_premium_upgrade).isVisible = !isPremium
        LockBadge.lockMenuItem(this, menu.findItem(R.id.action_share), !isPremium, "\ud83d\udd12")
        redesignController?.onCreateOptionsMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        redesignController?.release()
        super.onDestroy()
    }

    /**
     * Handled items return true; any other item is passed to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_move -> {
                onPickDestination(TaskActionInfo("Move"))
                Analytics.logEvent("tasklist_move")
            }
            R.id.action_copy -> {
                onPickDestination(TaskActionInfo("Copy"))
                Analytics.logEvent("tasklist_copy")
            }
            R.id.action_premium_upgrade -> {
                Analytics.logEvent("premium_upgrade_from_menu")
                showPremiumUpgrade()
            }
            R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.action_info -> startActivity(Intent(this, InfoActivity::class.java))
            R.id.action_delete -> {
                clearCurrentFocus()
                showClearDialog()
                Analytics.logEvent("tasklist_reset")
            }
            R.id.action_show_release_notes -> {
                Analytics.logEvent("view_release_notes")
                redesignController?.showReleaseNotes()
            }
            R.id.action_share -> {
                if (!isPremium) {
                    Analytics.logEvent("premium_upgrade_from_share")
                    showPremiumUpgrade()
                } else {
                    Analytics.logEvent("share_list")
                    shareListAsText(selectedTabDate)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        clearCurrentFocus()
        // Reminders are rescheduled on every pause, so edits made on this screen are reflected.
        ReminderNotifier.reschedule(applicationContext)
        super.onPause()
    }

    /**
     * Set true in onCreate; onResume recentres on activityDate only while this is false.
     */
    private var hasCreated: Boolean = false
    override fun onResume() {
        super.onResume()
        // When the redesign flag is on, the other main screen is opened and no date handling runs
        // here.
        if (AppPrefs.isRedesignEnabled()) {
            // This activity is not finished; it only starts the other screen and leaves.
            startActivity(Intent(this, MainActivity2::class.java))
            return
        }
        when {
            // The flag is cleared before relaunching, so the next resume does not restart again.
            restartState.pending -> {
                restartState.pending = false
                startActivity(Intent.makeRestartActivityTask(intent?.component))
            }
            // Handles a day change while the screen was in the background. activityDate is updated
            // first, then the pager is recentred on today and the carry-over check runs.
            isActivityDateOld() -> {
                activityDate = LocalDate.now()
                setSelectedDate(activityDate)
                carryOverIncompleteTasks()
            }
            !hasCreated -> {
                setSelectedDate(activityDate)
                hasCreated = false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys must match the ones onCreate reads, or restored dates fall back to today.
        BundleHelper.putDate(outState, "activityDate", activityDate)
        BundleHelper.putDate(outState, "selectedDate", selectedDate)
        BundleHelper.putDate(outState, "selectedTabDate", selectedTabDate)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // Runs on every stop, so the widget picks up changes made on this screen.
        TaskListWidgetProvider.notifyListChanged(applicationContext)
        super.onStop()
    }

    /**
     * One shared instance serves as the clear dialog's Cancel button and only cancels the dialog.
     */
    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, button: Int) = di.cancel()
    }

}
