/*
 * Robolectric tests that start the app from the launcher through the LauncherScreen helpers, run
 * LauncherScreen.settle after each action and read the result as on-screen text. The first test
 * follows the onboarding across the main screen's restart after the dark-theme switch. The second
 * seeds AppPreferences and the task repository before launching, so that ticking a task meets
 * RateAppUtil's thresholds.
 */
package com.melnetec.todolistbase

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.redesign.MainCalendarActivity
import com.melnetec.todolistbase.view.onboarding.OnboardingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * First launch, from the launcher on a fresh install: the onboarding opens, comes back after its
 * dark-theme switch at the next page and not after it was walked through; ticking a task of today
 * asks for a rating from 12 days and 4 launches on, also after a turn of the phone, until No.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp-xhdpi")
class FirstLaunchTest {

    /**
     * Runs after every test, so each test closes the database its launches opened.
     */
    @After
    fun closeDatabase() = TaskListRoomDatabase.closeDatabase()

    /** The onboarding that [main] started, shown. */
    private fun onboarding(main: Activity): Activity {
        // Robolectric only records the start request from the main screen, so the onboarding is
        // built here from that intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent.component!!.className)
        // setup drives the activity through create, start and resume before the view tree is read.
        return Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get().also { LauncherScreen.settle() }
    }

    /**
     * Throws a NullPointerException when no view shows the text, which fails the test.
     */
    private fun tap(activity: Activity, text: String) {
        LauncherScreen.find(activity.window.decorView, text)!!.performClick()
        LauncherScreen.settle()
    }

    @Test
    fun onboardingOpensOnFirstLaunchAndAgainAfterItsThemeSwitchOnly() {
        val first = LauncherScreen.launch()
        var onboarding = onboarding(first)
        assertTrue("Welcome" in LauncherScreen.shownText(onboarding.window.decorView))
        tap(onboarding, "Get started")
        // The dark-theme choice finishes the onboarding at once, before its later pages are
        // reached.
        tap(onboarding, "Use dark theme")
        assertTrue(onboarding.isFinishing)

        // Back on the main screen, which restarts under the dark theme.
        LauncherScreen.controller.pause().resume()
        assertTrue(first.isFinishing)
        val restarted = Robolectric.buildActivity(MainCalendarActivity::class.java, shadowOf(first).nextStartedActivity).setup().get()
        onboarding = onboarding(restarted)
        assertTrue("How it works" in LauncherScreen.shownText(onboarding.window.decorView))
        // Three taps walk through the remaining pages.
        for (button in listOf("Skip", "Maybe later", "Skip")) tap(onboarding, button)
        assertTrue(onboarding.isFinishing)

        // A further launch starts nothing, so the walked-through onboarding stays done.
        assertNull(shadowOf(LauncherScreen.launch()).nextStartedActivity)
    }

    @Test
    fun tickingATaskOfTodayAsksForARatingUntilNo() {
        val today = LocalDate.now()
        // An onboarding step of -1, a first launch 12 days ago and 3 counted launches make the
        // launch below the 4th, which meets the 12-day and 4-launch minimums.
        AppPreferences.onboardingStep = -1
        AppPreferences.setFirstLaunchDate(today.minusDays(12))
        repeat(3) { AppPreferences.incrementLaunchCount() }
        runBlocking {
            val repository = AbstractTaskRepository.getInstance(RuntimeEnvironment.getApplication())
            repository.ensureTasksFor(today)
            // Naming the task with the lowest displayOrder gives it a description before it is
            // shown.
            val first = repository.loadSchedule(today)!!.tasks.minBy { it.displayOrder }
            repository.taskListItemDao.update(TaskListItem(first).apply { description = "Buy milk" })
        }
        fun box(main: Activity): CheckBox {
            val days = main.findViewById<RecyclerView>(R.id.taskListRecycler)
            // The outer list holds day pages side by side, and only the page lying wholly within
            // its width is the one on screen.
            val rows = (0 until days.childCount).map { days.getChildAt(it) }.first { it.left >= 0 && it.right <= days.width }
                .findViewById<RecyclerView>(R.id.taskListRecycler)
            return rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.taskCheckBox)
        }

        box(LauncherScreen.launch()).performClick()
        LauncherScreen.settle()
        assertTrue("Rate the app" in LauncherScreen.shownText((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView))
        // The phone is turned while the prompt shows: the screen and the prompt come back.
        LauncherScreen.controller.recreate()
        LauncherScreen.settle()
        // Recreation replaces the dialog, so the new one is found through the fragment tag that
        // RateAppUtil shows it under.
        val dialog = ((LauncherScreen.controller.get() as AppCompatActivity).supportFragmentManager.findFragmentByTag("rate_app") as DialogFragment).dialog as AlertDialog
        assertTrue("Rate the app" in LauncherScreen.shownText(dialog.window!!.decorView))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        LauncherScreen.settle()

        val box = box(LauncherScreen.controller.get())
        // Two clicks tick the task and then untick it, and no further dialog may appear after No.
        val shown = ShadowDialog.getShownDialogs().size
        box.performClick()
        box.performClick()
        LauncherScreen.settle()
        assertTrue(!dialog.isShowing && ShadowDialog.getShownDialogs().size == shown)
    }
}
