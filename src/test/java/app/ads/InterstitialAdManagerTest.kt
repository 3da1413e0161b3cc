/*
 * Robolectric tests of InterstitialAdManager's companion showAd, recording in order which of the
 * fallback and follow-up callbacks run. Each test gets a fresh billing repository offering one
 * one-time product, an in-memory timestamp preference and a manager whose ad-removal check reads
 * that repository. With the manager enabled and no ad loaded, the fallback runs and then the
 * follow-up with true. After an owned ad-removal purchase arrives, only the follow-up runs, with
 * false.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import billing.BillingRepository
import billing.ProductItem
import billing.ProductType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val repository = BillingRepository(
        context, listOf(ProductItem("ad_removal_v1", ProductType.getOneTime())), "ad_removal_v1"
    )
    /**
     * Keeps the last-shown timestamp in memory, starting at 0, so each test begins with no
     * recorded showing.
     */
    private val pref = object : TimestampPref {
        var time = 0L
        override fun getTimestamp() = time
        override fun setTimestamp(timestamp: Long) { time = timestamp }
    }
    private val manager = InterstitialAdManager(context, 120L, 20L, { repository.hasAdRemoval }, "test-unit", pref)
    private val events = mutableListOf<String>()

    private fun showAd() {
        val followUp: (Boolean) -> Unit = { shown -> events += "followUp($shown)" }
        // Like BaseTaskListsActivity, the fallback (the ad notice) runs the follow-up when it closes.
        InterstitialAdManager.Companion.showAd(activity, manager, false, { events += "fallback"; followUp(true) }, followUp)
        // Runs queued main-looper work, so callbacks posted by showAd reach events before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoAdLoadedTheFallbackRunsThenTheFollowUp() {
        manager.setEnabled(true)
        showAd()
        assertEquals(listOf("fallback", "followUp(true)"), events)
    }

    @Test
    fun ownedAdRemovalSkipsTheAd() {
        // An acknowledged purchase of the ad-removal product, delivered below as an OK update, is
        // what hasAdRemoval then reads.
        val purchase = Purchase(
            """{"productId":"ad_removal_v1","purchaseState":0,"purchaseToken":"token-2","acknowledged":true}""", "signature"
        )
        repository.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase)
        )
        // The follow-up with false and no fallback entry shows the ad path was skipped entirely.
        showAd()
        assertEquals(listOf("followUp(false)"), events)
    }
}
