/*
 * Buys a product while the premium screen is on top of the main screen, on the same path a store
 * purchase takes. Once the main screen resumes, the tests check the thank-you toast, a widget
 * placed while unpaid now listing the task, the menu, the share intent, the reminder alarm and
 * Settings' manage-subscription row. Around every other screen, the main screen's controller is
 * paused, stopped and later restarted, so its lifecycle matches a real return. startAfresh also
 * resets the two purchase flags on BaseThemedActivity.
 */
package billing

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.repository.AbstractTaskRepository
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.view.BaseThemedActivity
import com.melnetec.todolistbase.view.SettingsActivity
import com.melnetec.todolistbase.view.premium.overview.PremiumOverviewActivity
import com.melnetec.todolistbase.widget.LauncherWidgets
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * A purchase made on the premium screen reaches the main screen once the user is back:
 * the thanks (once), the placed widget, the menu, the reminders; a lifetime purchase is premium
 * everywhere, and only a subscription has Settings' "Manage subscription".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi", shadows = [LauncherWidgets.Manager::class])
class PurchaseReachesTheAppTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Each test, and the next class, starts unpaid with no tasks, as a new process. */
    @Before
    @After
    fun startAfresh() {
        TestPurchases.forgetCatalog()
        // These flags are set on the class, so they outlive the activities and must be cleared
        // between tests.
        BaseThemedActivity.setPurchaseAlertFlag(false)
        BaseThemedActivity.setPurchaseToastFlag(false)
        val path = TaskListRoomDatabase.getDatabase(app).openHelper.readableDatabase.path!!
        TaskListRoomDatabase.closeDatabase()
        SQLiteDatabase.deleteDatabase(File(path))
    }

    /** Two hours ahead, or the day's last minute after 22:00. */
    private val at = LocalTime.now().plusHours(2).let { if (it.hour < 2) LocalTime.of(23, 59) else LocalTime.of(it.hour, it.minute) }

    /**
     * Only the trigger times are compared, not the alarms' types or intents.
     */
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime }

    /**
     * Unpaid, "Pay rent" with a reminder on today's list and a widget placed; [productId] bought
     * while the premium screen is open, then Back. Returns the main screen and the widget's id.
     */
    private fun buyOnThePremiumScreen(productId: String): Pair<AppCompatActivity, Int> {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = LauncherScreen.launch() as AppCompatActivity
        // The slot with the lowest displayOrder is the first row. It is replaced by a copy
        // carrying "Pay rent" and the reminder time, written through the DAO without the UI.
        val slot = runBlocking { AbstractTaskRepository.getInstance(app).loadSchedule(LocalDate.now())!!.tasks.minBy { it.displayOrder } }
        runBlocking {
            AbstractTaskRepository.getInstance(app).taskListItemDao.updateAll(listOf(TaskListItem(slot).apply { description = "Pay rent"; reminderTime = at }))
        }
        LauncherScreen.settle()
        // Drains every activity the launch started, so nextStartedActivity later returns the one
        // the menu click starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The widget is placed while unpaid, so at first it shows the locked message.
        val widgetId = LauncherWidgets.place()
        assertEquals(app.getString(R.string.task_list_widget_locked_message),
            LauncherWidgets.view(widgetId).findViewById<TextView>(R.id.emptyWidgetListView).text)

        shadowOf(main).clickMenuItem(R.id.upgradePremium)
        // The main screen goes to the background as the premium screen starts in front of it.
        LauncherScreen.controller.pause().stop()
        val premium = Robolectric.buildActivity(PremiumOverviewActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The purchase arrives while the premium screen is in front, so the main screen can react
        // only when it comes back.
        TestPurchases.buyPremium(productId)
        LauncherScreen.settle()
        premium.get().onBackPressedDispatcher.onBackPressed()
        premium.pause().stop()
        // restart and then resume bring the main screen back to the front, and the thanks, widget
        // and menu are checked after this.
        LauncherScreen.controller.restart().resume()
        LauncherScreen.settle()
        return main to widgetId
    }

    /** Settings opened from the main screen's menu, then Back: is "Manage subscription" shown? */
    private fun manageSubscriptionShown(main: AppCompatActivity): Boolean {
        shadowOf(main).clickMenuItem(R.id.settings)
        // The main screen goes to the background while Settings is in front, and comes back
        // afterwards.
        LauncherScreen.controller.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Two rounds let Settings read the purchase state before the row's visibility is checked.
        LauncherScreen.settle(2)
        // Only VISIBLE counts; GONE and INVISIBLE both mean not shown.
        val shown = settings.get().findViewById<View>(R.id.manageSubscriptionContainer).visibility == View.VISIBLE
        settings.pause().stop()
        LauncherScreen.controller.restart().resume()
        LauncherScreen.settle()
        return shown
    }

    @Test
    fun aLifetimePurchaseIsPremiumEverywhere() {
        val (main, widgetId) = buyOnThePremiumScreen("premium_lifetime_v2")
        assertEquals("Lifetime Premium purchased. Thank you!", ShadowToast.getTextOfLatestToast())
        // The widget placed while unpaid now lists the task instead of the locked message.
        assertEquals(listOf("Pay rent"), LauncherWidgets.shown(LauncherWidgets.view(widgetId)))

        val menu = shadowOf(main).optionsMenu
        // Paid, the upgrade item is hidden and share uses its regular title.
        assertEquals(false, menu.findItem(R.id.upgradePremium).isVisible)
        assertEquals(main.getString(R.string.menuShareTaskList), menu.findItem(R.id.shareTaskList).title.toString())
        shadowOf(main).clickMenuItem(R.id.shareTaskList)
        LauncherScreen.settle()
        // The share goes through a chooser, so the task text sits in the wrapped EXTRA_INTENT, not
        // in the started intent itself.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(true, shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Pay rent"))

        val reminder = LocalDateTime.of(LocalDate.now(), at).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Exactly one alarm: "Pay rent" at today's date and the chosen time.
        assertEquals(listOf(reminder), alarms())
        assertEquals(false, manageSubscriptionShown(main))
        // Visiting Settings and coming back must not add or drop an alarm, and the count below
        // shows the thanks toast appeared only once.
        assertEquals(listOf(reminder), alarms())
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aSubscriptionThanksAndCanBeManaged() {
        val (main, _) = buyOnThePremiumScreen("premium_sub")
        assertEquals("Subscription purchased. Thank you!", ShadowToast.getTextOfLatestToast())
        assertEquals(true, manageSubscriptionShown(main))
    }
}
