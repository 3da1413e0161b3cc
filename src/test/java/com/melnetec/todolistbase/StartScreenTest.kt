/*
 * Drives the start screen as a user would. It uses clicks, touch events dispatched to the window,
 * row menu actions, date picker dialogs and menu items. It checks which date is shown and what the
 * shown list reads. Data is written straight through the repository with store before a launch, so
 * the screen reads it on start. The helpers go from the outer taskListRecycler to the page lying
 * wholly on screen and then to that page's own row list. The calendar's visible month is the one
 * drawn at full alpha. Every action is followed by LauncherScreen.settle before views are read.
 */
package com.melnetec.todolistbase

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import app.schedule.BaseTaskListsActivity
import app.taskrow.TaskItemViewHolder
import app.tasks2.TaskListItem
import com.google.android.material.tabs.TabLayout
import com.melnetec.library.calendar.CalendarCell
import com.melnetec.library.calendar.CalendarMonthView
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.redesign.MainTabsActivity
import com.melnetec.todolistbase.view.SettingsActivity
import com.melnetec.todolistbase.view.onboarding.OnboardingActivity
import com.melnetec.todolistbase.view.search.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate

/**
 * The start screen: the app opens on the calendar screen with today's nine empty slots (BIG,
 * MEDIUM and LITTLE hints); the list shown follows the day tapped in the calendar, the day picked
 * in the date picker and "See it now" after a copy; with the classic layout the app opens on the
 * tabs screen, one tab for each loaded day and Someday last; settings changed show on return.
 * The Someday list takes the tour's batch, a copied or moved task and rows added with +,
 * and opens from "See it now", its menu icon and search. The screen is tall enough for nine rows.
 * Folded, the calendar shows the selected week under the weekday names, and its days take taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class StartScreenTest {

    private val today = LocalDate.now()
    private val tomorrow = today.plusDays(1)

    /**
     * Pages partly scrolled off sit outside the outer list's bounds. The one with both edges
     * inside is the page on screen, and first throws if there is none.
     */
    private fun shownPage(activity: Activity): View {
        val list = activity.findViewById<RecyclerView>(R.id.taskListRecycler)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.left >= 0 && it.right <= list.width }
    }

    private fun shownText(activity: Activity) = LauncherScreen.shownText(shownPage(activity))

    /**
     * Each page holds its own row list under the same id, so it is searched for inside the shown
     * page only.
     */
    private fun rows(activity: Activity) = shownPage(activity).findViewById<RecyclerView>(R.id.taskListRecycler)

    /**
     * Row 0 must already be bound; otherwise the !! throws.
     */
    private fun firstRow(activity: Activity): View = rows(activity).findViewHolderForAdapterPosition(0)!!.itemView

    /** Picks [action] in the menu of the shown list's row at [position]. */
    private fun rowMenu(activity: Activity, action: Int, position: Int = 0) {
        (rows(activity).findViewHolderForAdapterPosition(position) as TaskItemViewHolder).createOverflowMenu().performIdentifierAction(action, 0)
        // The row's overflow menu is built and its item performed without any popup being shown.
        // Settling lets the action's work land before the next read.
        LauncherScreen.settle()
    }

    /**
     * Only screens extending BaseTaskListsActivity can be read this way; any other activity fails
     * the cast.
     */
    private fun shownDate(activity: Activity) = (activity as BaseTaskListsActivity).currentDate

    private fun monthCells(activity: Activity): List<CalendarCell> {
        val months = activity.findViewById<RecyclerView>(R.id.monthRecycler)
        // The months list may lay out neighbouring months too, so only the one at full alpha is
        // taken. Every child of it is expected to be a CalendarCell.
        val month = (0 until months.childCount).map { months.getChildAt(it) }.first { it.alpha == 1f } as CalendarMonthView
        return (0 until month.childCount).map { month.getChildAt(it) as CalendarCell }
    }

    /** Writes [text] into the first slot of [date]'s list. */
    private fun store(date: LocalDate, text: String) = runBlocking {
        val repository = AbstractTaskRepository.getInstance(RuntimeEnvironment.getApplication())
        // The date's list is made first, so its slots exist before one is written.
        repository.ensureTasksFor(date)
        // The lowest displayOrder is the first row shown, which is why the tests read this text at
        // index 0.
        val first = repository.loadSchedule(date)!!.tasks.minBy { it.displayOrder }
        // The update goes straight to the DAO, bypassing the screen, so a launch afterwards reads
        // it from the database.
        repository.taskListItemDao.update(TaskListItem(first).apply { description = text })
    }

    /** A finger's tap on the shown view of the latest dialog (or [root]) that shows [text]. */
    private fun tap(text: String, root: View = ShadowDialog.getLatestDialog().window!!.decorView) {
        // The default root is taken when tap is called, which is the latest dialog's window. Texts
        // shown in the activity, such as a snackbar's, need the activity's decor view passed in.
        LauncherScreen.settleUntil { LauncherScreen.find(root, text) != null } // a snackbar may come late
        touch(LauncherScreen.find(root, text)!!)
    }

    /** A finger's tap on the middle of [view], given to its window, so whatever lies on top takes it. */
    private fun touch(view: View) {
        // Window coordinates are needed because the events go to the root view, not to the view
        // itself.
        val at = windowXY(view)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP share one time and the view's centre. Given to the root, they reach
            // whatever view lies on top at that point.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // A list runs the click once the pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        LauncherScreen.settle()
    }

    /**
     * The view's top-left corner in its window, as x then y.
     */
    private fun windowXY(view: View) = IntArray(2).also { view.getLocationInWindow(it) }

    private fun pick(date: LocalDate) {
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months count from 0, so March, monthValue 3, is passed as 2.
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            // The positive button applies the date, and the screen switches to it.
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        LauncherScreen.settle()
    }

    /**
     * A snackbar still showing times out first, as on a phone: its timer goes with the test's
     * looper, and the next test's first snackbar would wait for it to slide out, held only weakly,
     * so that a garbage collection meanwhile dropped it unshown.
     */
    @After
    fun closeDatabase() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        TaskListRoomDatabase.closeDatabase()
    }

    @Test
    fun launchShowsTodaysSlotsThenTheDayTappedPickedOrCopiedTo() {
        val later = today.plusDays(3)
        // Both dates are written before launch, so they hold text when the screen first loads
        // them.
        store(tomorrow, "Call Ann")
        store(later, "Pay rent")
        val activity = LauncherScreen.launch()
        // A day's nine empty slots show their hints in brackets: one BIG, three MEDIUM and five
        // LITTLE.
        val expected = mapOf(
            "[${activity.getString(R.string.bigTaskHint)}]" to 1,
            "[${activity.getString(R.string.mediumTaskHint)}]" to 3,
            "[${activity.getString(R.string.littleTaskHint)}]" to 5,
        )
        assertEquals(today, shownDate(activity))
        // Only bracketed lines are hints. groupingBy counts repeats, so all three counts must
        // match exactly.
        assertEquals(expected, shownText(activity).filter { it.startsWith("[") }.groupingBy { it }.eachCount())
        // The month title sits above the list.
        assertEquals(true, activity.findViewById<TextView>(R.id.calendarTitle).text.isNotEmpty())

        // A tap on tomorrow's cell in the calendar switches the list to tomorrow.
        monthCells(activity).first { it.date == tomorrow }.performClick()
        LauncherScreen.settle()
        assertEquals(tomorrow, shownDate(activity))
        assertEquals("Call Ann", shownText(activity)[0])

        // A long press on the month title opens the date picker that pick then answers.
        activity.findViewById<View>(R.id.calendarTitle).performLongClick()
        pick(later)
        assertEquals(later, shownDate(activity))
        assertEquals("Pay rent", shownText(activity)[0])

        // "Pay rent" is copied to tomorrow from the copy dialog. "See it now" is then found in the
        // activity's window, not the dialog's.
        rowMenu(activity, R.id.copy)
        tap("Tomorrow")
        tap("See it now", activity.window.decorView)
        assertEquals(tomorrow, shownDate(activity))
        // Tomorrow now holds "Call Ann" and the copy. Their order is not fixed, so the first two
        // non-hint lines are compared as a set.
        assertEquals(setOf("Call Ann", "Pay rent"), shownText(activity).filter { !it.startsWith("[") }.take(2).toSet())
    }

    @Test
    fun somedayListTakesTheToursCopiedMovedAndAddedTasksAndOpensFromItsIconAndSearch() {
        // The step is set before the activity is built, so the tour opens on its last page.
        AppPreferences.onboardingStep = 9 // past the end: the last page, the tour
        // Not resumed: its purchase refresh sets main screens left by other tests reconnecting without end.
        val tour = Robolectric.buildActivity(OnboardingActivity::class.java).create().start().postCreate(null).visible().get()
        // The tour button puts the tour's batch into Someday. tourLine is the batch line the
        // checks expect right above the copied task.
        tap(tour.getString(R.string.tourButton), tour.window.decorView)
        val tourLine = "🔙 Return to today's list\n(tap the calendar icon or today's date)"
        store(today, "Buy stamps")
        val activity = LauncherScreen.launch()
        rowMenu(activity, R.id.copy)
        tap("Someday")
        tap("See it now", activity.window.decorView)
        // Someday is the list kept under LocalDate.MAX, and its title reads "Someday".
        assertEquals(LocalDate.MAX, shownDate(activity))
        assertEquals("Someday", activity.findViewById<TextView>(R.id.calendarTitle).text)
        // A premium user's tour puts one line more above.
        assertEquals(listOf(tourLine, "Buy stamps"), shownText(activity).takeLast(2))
        // The row count before the + button; the new row lands at this position, which is where it
        // is deleted from.
        val count = rows(activity).adapter!!.itemCount
        activity.findViewById<View>(R.id.addTaskFab).performClick()
        LauncherScreen.settle()
        assertEquals(count + 1, rows(activity).adapter!!.itemCount)
        rowMenu(activity, R.id.delete, count)
        assertEquals(count, rows(activity).adapter!!.itemCount)

        // Tapping today's cell leaves Someday, and the title then starts with the month's short
        // name. For example, "MARCH".take(3) gives "MAR", compared ignoring case.
        monthCells(activity).first { it.date == today }.performClick()
        LauncherScreen.settle()
        assertTrue(activity.findViewById<TextView>(R.id.calendarTitle).text.startsWith(today.month.name.take(3), ignoreCase = true))
        // Moving today's "Buy stamps" to Someday takes it off today's list.
        rowMenu(activity, R.id.move)
        tap("Someday")
        assertTrue("Buy stamps" !in shownText(activity))
        // The Someday menu item opens the list directly.
        shadowOf(activity).clickMenuItem(R.id.action_someday)
        LauncherScreen.settle()
        assertEquals(LocalDate.MAX, shownDate(activity))
        activity.findViewById<View>(R.id.calendarTitle).performLongClick() // Someday has no day: the picker opens on today
        assertEquals(today.year, (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.year)

        shadowOf(activity).clickMenuItem(R.id.search)
        // Search is built from the intent the main screen started, since Robolectric does not
        // start it by itself.
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.searchField).setText("stamps")
        // Results appear only after the looper runs on a second and the screen settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        LauncherScreen.settle()
        search.findViewById<RecyclerView>(R.id.searchResults).getChildAt(0).performClick()
        // The main screen is rebuilt from the intent the search result started.
        val opened = Robolectric.buildActivity(activity.javaClass, shadowOf(search).nextStartedActivity).setup().get()
        LauncherScreen.settle()
        assertEquals(LocalDate.MAX, shownDate(opened))
        // Someday now holds both the copied and the moved "Buy stamps", one after the other under
        // the tour line.
        assertEquals(listOf(tourLine, "Buy stamps", "Buy stamps"), shownText(opened).takeLast(3))
    }

    @Test
    fun classicLayoutStartsOnTheTabsScreenWithATabADay() {
        val later = today.plusDays(3)
        store(today, "Call Ann")
        store(later, "Pay rent")
        // The layout is set before launch, so the calendar screen hands over to the tabs screen at
        // once.
        AppPreferences.useClassicTabView = true
        val calendar = LauncherScreen.launch()
        // The calendar screen starts MainTabsActivity and finishes itself, as the next asserts
        // show.
        val next = shadowOf(calendar).nextStartedActivity
        assertEquals(MainTabsActivity::class.java.name, next.component!!.className)
        assertTrue(calendar.isFinishing)

        val activity = Robolectric.buildActivity(MainTabsActivity::class.java, next).setup().get()
        LauncherScreen.settle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabStrip)
        // At start only today is loaded, so there are just today's tab and Someday.
        assertEquals(listOf("Today", "Someday"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals("Call Ann", shownText(activity)[0])

        // Tapping the date text opens the picker.
        activity.findViewById<View>(R.id.tabsDateText).performClick()
        pick(later)
        assertEquals("Pay rent", shownText(activity)[0])
        // Today and the days around the picked one.
        assertEquals(activity.findViewById<RecyclerView>(R.id.taskListRecycler).adapter!!.itemCount, tabs.tabCount)
        // The tabs are kept equal to the outer list's pages. Picking a later date brings the count
        // to five.
        assertEquals(5, tabs.tabCount)
        // The tab is tapped inside the tab strip, which is passed as root.
        tap("Today", tabs)
        assertEquals(today, shownDate(activity))
        assertEquals("Call Ann", shownText(activity)[0])
        tap("Someday", tabs)
        assertEquals(LocalDate.MAX, shownDate(activity))
        // Someday shows its name in place of a date.
        assertEquals("Someday", activity.findViewById<TextView>(R.id.tabsDateText).text)
    }

    @Test
    fun textSizeKeyboardActionAndStartOfWeekShowOnReturnFromSettings() {
        // Sunday is set before launch, so the change to Monday in settings has something to show.
        AppPreferences.startOfWeek = DayOfWeek.SUNDAY
        val activity = LauncherScreen.launch()
        // The title size before settings, the base for the 1.4 times check below.
        val textSize = firstRow(activity).findViewById<TextView>(R.id.taskTitleText).textSize
        shadowOf(activity).clickMenuItem(R.id.settings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // The main screen is paused and stopped, as when settings covers it.
        LauncherScreen.controller.pause().stop()
        // Settings ignores a second tap within 1.5 s of the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // Each row opens a choice dialog, and the choice is tapped in that latest dialog.
        for ((row, choice) in listOf(
            R.id.taskTextScalingForAppContainer to "Largest",
            R.id.keyboardActionContainer to activity.getString(R.string.keyboardActionNextOption),
            R.id.startOfWeekContainer to "Monday",
        )) {
            settings.get().findViewById<View>(row).performClick()
            LauncherScreen.settle()
            tap(choice)
        }

        // Back finishes settings. The lifecycle is then stepped in the order a phone runs it on
        // return: settings pauses, main restarts and resumes, and settings stops and is destroyed.
        settings.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(settings.get().isFinishing)
        settings.pause()
        LauncherScreen.controller.restart().resume()
        settings.stop().destroy()
        LauncherScreen.settle()
        // "Largest" scales the title text to about 1.4 times its size, within half a pixel.
        assertEquals(textSize * 1.4f, firstRow(activity).findViewById<TextView>(R.id.taskTitleText).textSize, 0.5f)
        assertEquals(EditorInfo.IME_ACTION_NEXT, firstRow(activity).findViewById<TextView>(R.id.taskEditText).imeOptions)
        // The month grid's first cell now falls on a Monday.
        assertEquals(DayOfWeek.MONDAY, monthCells(activity)[0].date.dayOfWeek)
    }

    @Test
    fun foldedCalendarShowsTheSelectedWeekWhoseDaysTakeTaps() {
        val activity = LauncherScreen.launch()
        // Clicking the title folds the calendar.
        activity.findViewById<View>(R.id.calendarTitle).performClick()
        LauncherScreen.settle()
        // Folded, the bar ends one row under the weekday names: that row shows the selected week.
        val header = activity.findViewById<View>(R.id.weekdayHeader)
        val bar = activity.findViewById<View>(R.id.calendarAppBarId)
        // The strip starts where the weekday header ends.
        val top = windowXY(header)[1] + header.height
        // Cells lying wholly between the header's bottom and the bar's bottom form the visible
        // strip.
        val strip = monthCells(activity).filter { windowXY(it)[1] >= top && windowXY(it)[1] + it.height <= windowXY(bar)[1] + bar.height }
        val start = strip.first().date
        // The strip is seven consecutive days counted from its first cell.
        assertEquals((0L..6L).map { start.plusDays(it) }, strip.map { it.date })
        assertTrue(today in strip.map { it.date })

        val other = strip.first { it.date != today }
        // A real touch, not performClick, so the folded bar's layout decides which view takes it.
        touch(other)
        assertEquals(other.date, shownDate(activity))
    }
}
