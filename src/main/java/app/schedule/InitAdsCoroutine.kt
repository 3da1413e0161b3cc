/*
 * Starts the Mobile Ads SDK at most once per application, after a delay. It goes ahead only if the
 * scope is still active and the activity may show ads. The first caller to flip the application's
 * shared flag starts the SDK. Then, on the UI thread, it mutes ad audio, marks the app bar ad
 * ready, enables the interstitial manager and loads ads.
 */
package app.schedule

import com.melnetec.library.ads.AppBarAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.melnetec.todolistbase.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun initAdsCoroutine(
    delayMillis: Long,
    scope: CoroutineScope,
    activity: BaseTaskListsActivity
) {
    delay(delayMillis)
    // Skips all work if the scope has become inactive by the time the delay ends.
    if (scope.isActive) {
        val show = activity.canShowAds()
        if (show) {
            val app = activity.application as MainApplication
            val flag = app.areMobileAdsInitialized
            // Only the first caller starts the Mobile Ads SDK
            val initiated = flag.getAndSet(true)
            if (!initiated) {
                val ctx = activity.applicationContext
                val listener = OnInitializationCompleteListener { }
                MobileAds.initialize(ctx, listener)
                // The UI work is posted right after initialize is called rather than from the
                // completion listener, which is empty.
                activity.runOnUiThread {
                    runInitAds(activity)
                }
            }
        }
    }
}

private fun runInitAds(activity: BaseTaskListsActivity) {
    initializeAds(activity)
}

private fun initializeAds(activity: BaseTaskListsActivity) {
        MobileAds.setAppVolume(0.0f)
        val bar: AppBarAd? = activity.appBarAd
        if (bar != null) {
            bar.areMobileAdsInitialized = true
        }
        val app = activity.application as MainApplication
        val settings = app.interstitialAdManager
        if (settings != null) {
            settings.setEnabled(true)
        }
        activity.loadAds()
    }
