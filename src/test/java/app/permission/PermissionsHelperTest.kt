/*
 * Robolectric tests of the permission prompts in Settings. The first picks a reminder time and
 * expects a POST_NOTIFICATIONS request. It grants the request in the shadow application and
 * through onRequestPermissionsResult, then checks that the screen reports the reminder as set. The
 * second opens Settings from the launcher menu and checks that the exact-alarm row is shown
 * unchecked and leads to the system exact-alarm screen.
 */
package app.permission

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import app.res3.AppPreferences
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.view.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Notification permission: a reminder time picked for the first time asks the system for the notification
 * permission; once it is granted the reminder is set, not reported blocked.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsHelperTest {

    @Test
    fun pickingTheReminderTimeAsksTheSystemForNotifications() {
        // Preferences must be initialised before the activity reads them.
        AppPreferences.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // a phone is up longer than the click debounce
        activity.findViewById<View>(R.id.reminderNotificationTimeContainer).performClick()
        // Settles so the click's queued work shows the time picker before it is looked up.
        LauncherScreen.settle(4)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LauncherScreen.settle(4)
        // The activity's last permission request, expected to follow the confirmed time.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
        // Granted in the shadow application too, so later permission checks agree with the result
        // passed next.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions) // the user allows
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        LauncherScreen.settle(4)
        val shown = LauncherScreen.shownText(activity.window.decorView)
        // Passes only if some shown text starts with the set message and none mentions blocked.
        assertTrue(shown.any { it.startsWith("General reminder set for") } && shown.none { "blocked" in it })
    }

    /** Exact alarms need the user's leave from Android 12 on, this host's 15 included. */
    @Test
    fun settingsOffersTheExactAlarmPermission() {
        val launcher = LauncherScreen.launch()
        shadowOf(launcher).clickMenuItem(R.id.settings)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // Both the title and the description string must appear somewhere in the window's shown
        // text.
        assertTrue(LauncherScreen.shownText(settings.window.decorView).containsAll(listOf("Exact alarms", settings.getString(R.string.exactAlarmsDescription))))
        assertFalse(settings.findViewById<CompoundButton>(R.id.exactAlarmsSwitch).isChecked) // not allowed yet
        settings.findViewById<View>(R.id.exactAlarmsDescription).performClick()
        // Clicking the description starts the system screen where the user can allow exact alarms.
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(settings).nextStartedActivity.action)
    }
}
