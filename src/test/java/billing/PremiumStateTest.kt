/*
 * Runs the app unpaid and then paid, and checks where premium shows. The checks cover the toolbar
 * colour from the chosen theme, the delete-list menu item, a marker on a Settings row, the
 * interstitial manager, the launch popup and fallback upsell, and a reminder alarm on a task.
 * Helpers drive the UI by visible text, open Settings through the menu and pick days in the month
 * calendar, settling after each action. startAfresh runs before and after every test and removes
 * both the catalog and the database file, so no purchase or task carries over.
 */
package billing

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.view.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import premium.fallback.FallbackAdDialogFragment

/**
 * Premium state: what the store says owned reaches the theme, the menu, the settings' locks, the task
 * row and the reminders; with nothing owned (no store answers here) the app is unpaid, the main
 * looper drains and the fallback upsell shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class PremiumStateTest {

    /**
     * Fixed when the instance is created; the day taps and the alarm time are checked against it.
     */
    private val today = LocalDate.now()

    /**
     * The catalog and the database are made once a process (the database in the folder of the
     * test that opened it first); each test, and the next class, starts with nothing owned and no tasks.
     */
    @Before
    @After
    fun startAfresh() {
        // The catalog is cleared first, so a later init in the test builds a new, unpaid one.
        TestPurchases.forgetCatalog()
        // getDatabase opens the database if needed, so its real file path can be read; the path is
        // kept before closing.
        val path = TaskListRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.readableDatabase.path!!
        TaskListRoomDatabase.closeDatabase()
        // deleteDatabase also removes the journal and other side files next to that path.
        SQLiteDatabase.deleteDatabase(File(path))
    }

    /**
     * Finds the shown view with exactly this text, then walks up its parents to the first
     * clickable one and clicks it, because a label may sit inside a clickable container. If the
     * text is not shown, the null seed gives an empty sequence and first throws; it also throws
     * when no ancestor is clickable.
     */
    private fun click(root: View, text: String) =
        generateSequence(LauncherScreen.find(root, text)) { it.parent as? View }.first { it.isClickable }.performClick()

    /**
     * The toolbar background must be a ColorDrawable; any other drawable makes the cast fail.
     */
    private fun toolbarColor(activity: Activity) = (activity.findViewById<View>(R.id.toolbar).background as ColorDrawable).color

    /**
     * The menu is invalidated and settled for one round, so it has been prepared again before the
     * item's visibility is read.
     */
    private fun deleteShown(activity: Activity): Boolean {
        activity.invalidateOptionsMenu()
        LauncherScreen.settle(1)
        return shadowOf(activity).optionsMenu.findItem(R.id.deleteTaskList).isVisible
    }

    /**
     * getCurrentDate is called by reflection, so the activity only needs a public method of that
     * name. Its result is compared with LocalDate values.
     */
    private fun currentDate(activity: Activity) = activity.javaClass.getMethod("getCurrentDate").invoke(activity)

    private fun tapDay(activity: Activity, date: LocalDate) {
        // Collects calendar cells whose shown text contains the day number. Any view that is not
        // shown or has alpha below 1 is skipped, together with everything under it, and the first
        // matching cell in child order is clicked.
        fun cells(view: View): List<View> = when {
            !view.isShown || view.alpha < 1f -> emptyList()
            // Cells are recognised by the simple name of their class, and only their own shown
            // text is searched.
            view.javaClass.simpleName == "CalendarCell" -> listOf(view).filter { LauncherScreen.shownText(it).contains(date.dayOfMonth.toString()) }
            view is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
            else -> emptyList()
        }
        cells(activity.findViewById(R.id.monthRecycler)).first().performClick()
        LauncherScreen.settle()
    }

    /** Opens Settings from the main screen's menu, picks Teal and, if given, a default task action. */
    private fun settings(main: Activity, taskAction: String?): SettingsActivity {
        // The settings screen is built by hand from the intent the menu click recorded.
        shadowOf(main).clickMenuItem(R.id.settings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The theme row ignores taps in its first 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // This click opens the theme list dialog, and the next line clicks the second entry of its
        // list.
        settings.findViewById<View>(R.id.themeContainer).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        // A task action is chosen only when one is given. The option is clicked by its visible
        // text, so the argument must match a shown label exactly.
        if (taskAction != null) {
            settings.findViewById<View>(R.id.defaultTaskActionContainer).performClick()
            LauncherScreen.settle(1)
            click(ShadowDialog.getLatestDialog().window!!.decorView, taskAction)
        }
        // Two rounds let the choices be saved and the settings screen update before its views are
        // read.
        LauncherScreen.settle(2)
        return settings
    }

    @Test
    fun unpaidKeepsTheGatesAndTheStoreUnreachableSettlesQuietly() {
        // The first launch must hold a single fragment, the popup whose upgrade entry is clicked
        // by its title; single() fails if any other fragment is present.
        var main = LauncherScreen.launch() as AppCompatActivity
        // The daily popup's Upgrade asks Play again; Play does not answer, and the main looper drains.
        click(main.supportFragmentManager.fragments.single().requireView(), main.getString(R.string.premium_upgrade_title))
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        // Runs posted tasks one at a time, at most 1000, so work that keeps reposting cannot hang
        // the test. The assert then shows that the looper really emptied.
        while (!looper.isIdle && tasks++ < 1000) looper.runOneTask()
        assertTrue(looper.isIdle)
        // Back leaves the popup before Settings is opened from the same activity.
        main.onBackPressedDispatcher.onBackPressed()

        val settings = settings(main, null)
        // Unpaid, the status notification switch's label begins with a fixed marker string.
        assertTrue(settings.findViewById<TextView>(R.id.statusNotificationSwitch).text.startsWith("\uD83D\uDD12"))
        // A fresh launch after Settings reads the chosen theme. Unpaid, Teal is not applied and
        // the toolbar stays royal_blue.
        main = LauncherScreen.launch() as AppCompatActivity
        assertEquals(main.getColor(R.color.royal_blue), toolbarColor(main))
        // Unpaid, the delete item is hidden on today's list.
        assertEquals(false, deleteShown(main))
        // Yesterday and tomorrow are tried only when they fall in the current month. On the 1st
        // only tomorrow is tapped, and on the month's last day only yesterday. Unpaid, delete must
        // show for the past day and stay hidden for the future one.
        for (date in listOf(today.minusDays(1), today.plusDays(1)).filter { it.month == today.month }) {
            tapDay(main, date)
            assertEquals(date.isBefore(today), deleteShown(main))
        }

        // "Back to today" shows the fallback upsell first, then today.
        shadowOf(main).clickMenuItem(R.id.backToToday)
        LauncherScreen.settle()
        // Exactly one fragment must be the fallback upsell, and the shown date has not moved to
        // today while it is open.
        val upsell = main.supportFragmentManager.fragments.single { it is FallbackAdDialogFragment } as DialogFragment
        val upsellView = upsell.requireDialog().window!!.decorView
        assertTrue(LauncherScreen.shownText(upsellView).contains(main.getString(R.string.fallbackAdTitle)))
        assertNotEquals(today, currentDate(main))
        upsellView.findViewById<View>(R.id.closeButton).performClick()
        LauncherScreen.settle()
        // The jump completes only after the upsell is closed, so the shown date equals today only
        // after this click.
        assertEquals(today, currentDate(main))
    }

    @Test
    fun aPurchaseReachesTheThemeMenuLocksTaskRowsAndReminders() {
        val app = RuntimeEnvironment.getApplication()
        ProductCatalog.init(app)
        // The purchase is recorded by the first catalog before that catalog is forgotten.
        TestPurchases.buyPremium()
        // A new process (an alarm or the widget may start it) knows the purchase before Play answers.
        TestPurchases.forgetCatalog()
        ProductCatalog.init(app)
        // Notifications are allowed before any screen starts, so the notification row and the
        // reminder behave as they do with the permission granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // Paid, the chosen "Set reminder" sticks, and the notification row shows its plain label
        // without the marker.
        val settings = settings(LauncherScreen.launch(), "Set reminder")
        assertEquals(listOf("Set reminder", settings.getString(R.string.statusNotification)), listOf(
            settings.findViewById<TextView>(R.id.defaultTaskActionText).text.toString(),
            settings.findViewById<TextView>(R.id.statusNotificationSwitch).text.toString()
        ))
        val main = LauncherScreen.launch() as AppCompatActivity
        // A new launch after Settings must show Teal now that the purchase counts.
        assertEquals(main.getColor(R.color.teal), toolbarColor(main))
        assertEquals(true, deleteShown(main))
        // Paid, no fragment is added at launch and no interstitial ad manager is created.
        assertEquals(listOf<Any>(), main.supportFragmentManager.fragments)
        assertEquals(null, (main.application as MainApplication).interstitialAdManager)

        // "Buy milk" in the BIG slot; a long press on its icon opens the reminder sheet.
        val days = main.findViewById<RecyclerView>(R.id.taskListRecycler)
        // Uses the same visible-page pick as the other tests: the first outer child lying wholly
        // within the width.
        val row = (0 until days.childCount).map { days.getChildAt(it) }.first { it.left >= 0 && it.right <= days.width }
            .findViewById<RecyclerView>(R.id.taskListRecycler).findViewHolderForAdapterPosition(0)!!.itemView
        val title = row.findViewById<View>(R.id.taskTitleText)
        // DOWN and UP at (1,1), both at time 0, make a tap on the title with no long-press timeout
        // between them.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) title.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        // IME Done commits "Buy milk" to the first slot.
        row.findViewById<EditText>(R.id.taskEditText).apply { requestFocus(); setText("Buy milk"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        LauncherScreen.settle()
        row.findViewById<View>(R.id.taskStatusIcon).performLongClick()
        LauncherScreen.settle(1)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(LauncherScreen.shownText(sheet).contains(main.getString(R.string.setReminder)))
        // Custom time opens a TimePickerDialog, which the next lines set and confirm.
        click(sheet, main.getString(R.string.customTime))
        // Two hours ahead, or the day's last minute after 22:00.
        val at = LocalTime.now().plusHours(2).let { if (it.hour < 2) LocalTime.of(23, 59) else LocalTime.of(it.hour, it.minute) }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(at.hour, at.minute) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LauncherScreen.settle()
        // Exactly one alarm must exist, at today's date with the chosen hour and minute in the
        // default zone. At 21:40 the time is 23:40. At 22:30, plusHours wraps to 00:30, whose hour
        // is below 2, so 23:59 is used and the alarm stays on today.
        val alarm = shadowOf(main.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(LocalDateTime.of(today, at).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime)
    }
}
