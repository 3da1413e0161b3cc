/*
 * Checks that, when a remote config refresh cannot fetch, the values after the main looper idles
 * are still the defaults: a 120-minute ad cap, and no offer of ad removal.
 */
package app.premium

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    @Test
    fun aFailedFetchKeepsTheDefaults() {
        RemoteConfigManager.refreshConfig()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(120L, RemoteConfigManager.getAdFrequencyCapMinutes())
        assertFalse(RemoteConfigManager.shouldOfferAdRemoval())
    }
}
