/*
 * Checks that the two settings shortcuts on AppIntents.INSTANCE start the system screens for this
 * app. Each test reads the intent Robolectric recorded as the activity's next started activity and
 * expects the exact action and target package.
 */
package app.ui.util

import android.app.Activity
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppIntentsTest {
    /**
     * A plain Activity, created and taken through setup, is enough as the starting context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun notificationSettingsOpenOnThisAppsPage() {
        AppIntents.INSTANCE.openNotificationSettings(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(activity.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun appSettingsOpenOnThisAppsDetails() {
        AppIntents.INSTANCE.openAppSettings(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + activity.packageName, intent.dataString)
    }
}
