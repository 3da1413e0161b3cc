/*
 * Gates a full-screen interstitial ad behind an ad-removal check, a minimum interval between shows
 * and an enabled flag. It loads the ad ahead of time and falls back to a caller action when no ad
 * is ready. A stored timestamp, read through TimestampPref, is shared by the interval check, the
 * load window and the fallback path, and is rewritten after each shown ad or fallback. Callers
 * enable the manager with setEnabled(true), call maybeLoad to preload, and call show (directly or
 * through Companion.showAd) to display. The content callback reports the outcome to the follow-up
 * action and starts the next load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.analytics.Analytics;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdManager {
    public static final Launcher Companion = new Launcher(null);
    private final String adUnitId;
    private TimestampPref appPref;
    private final Context context;
    private boolean enabled;
    private Function1 followUpCallback;
    private final Function0 hasAdRemoval;
    private InterstitialAd interstitialAd;
    private final long minIntervalMs;
    /**
     * Starts at construction time and is rewritten in onAdLoaded, so isStale measures an ad's age
     * from its last successful load.
     */
    private long lastLoadTime = System.currentTimeMillis();
    /**
     * One hour; a loaded ad older than this counts as not ready and is replaced on the next load.
     */
    private final int maxAgeMs = 3600000;
    /**
     * Set before each request and cleared in both load callbacks, so maybeLoad never issues a
     * second request while one is pending.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private final long fallbackIntervalMs;
    /**
     * Fifteen minutes: preloading starts only once the remaining wait before the next allowed show
     * drops below this.
     */
    private final int retryWindowMs = 900000;
    /**
     * Attached to every loaded ad; it hands the outcome to the pending follow-up action and then
     * drops it, so that action runs once.
     */
    private FullScreenContentCallback listener = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            Function1 function1 = InterstitialAdManager.this.followUpCallback;
            if (function1 != null) {
                function1.invoke(Boolean.TRUE);
            }
            InterstitialAdManager.this.followUpCallback = null;
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            Function1 function1 = InterstitialAdManager.this.followUpCallback;
            if (function1 != null) {
                function1.invoke(Boolean.FALSE);
            }
            InterstitialAdManager.this.followUpCallback = null;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // A shown ad is dropped, the show time becomes the new interval start, and a reload is
            // tried. That reload starts at once only if the minimum interval is under 15 minutes;
            // for example, 10 minutes leaves a remaining wait of about 10 minutes.
            InterstitialAdManager.this.interstitialAd = null;
            InterstitialAdManager.this.appPref.setTimestamp(System.currentTimeMillis());
            InterstitialAdManager.this.maybeLoad();
        }
    };

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Lets callers pass a possibly null manager; a null manager reports false to the follow-up
         * action at once.
         */
        public final void showAd(Activity activity, InterstitialAdManager interstitialAdManager, boolean skipAd, Function0 fallbackAction, Function1 followUpAction) {
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(followUpAction, "followUpAction");
            if (interstitialAdManager != null) {
                interstitialAdManager.show(activity, skipAd, fallbackAction, followUpAction);
            } else {
                followUpAction.invoke(Boolean.FALSE);
            }
        }
    }

    public InterstitialAdManager(Context context, long minIntervalMinutes, long fallbackIntervalMinutes, Function0 hasAdRemoval, String adUnitId, TimestampPref appPref) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(hasAdRemoval, "hasAdRemoval");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(appPref, "appPref");
        this.context = context;
        this.hasAdRemoval = hasAdRemoval;
        this.adUnitId = adUnitId;
        this.appPref = appPref;
        // A stored time later than now is clamped to now, so the elapsed time starts at zero or
        // more.
        if (appPref.getTimestamp() > System.currentTimeMillis()) {
            this.appPref.setTimestamp(System.currentTimeMillis());
        }
        // Minutes become milliseconds in long arithmetic; for example, 30 minutes gives 1,800,000.
        this.minIntervalMs = minIntervalMinutes * 60000;
        this.fallbackIntervalMs = fallbackIntervalMinutes * 60000;
    }

    private final long elapsedSinceFallback() {
        return System.currentTimeMillis() - this.appPref.getTimestamp();
    }

    private final boolean isWithinRetryWindow() {
        // True when the remaining wait (min interval minus elapsed) is under 15 minutes. A
        // 30-minute interval with 10 elapsed leaves 20, so false; with 20 elapsed it leaves 10, so
        // true. Once the interval has passed, this stays true.
        return this.minIntervalMs - elapsedSinceFallback() < this.retryWindowMs;
    }

    private final boolean isStale() {
        if (System.currentTimeMillis() - this.lastLoadTime >= this.maxAgeMs) {
            return true;
        }
        return false;
    }

    private final boolean isAdReady() {
        return (this.interstitialAd == null || isStale()) ? false : true;
    }

    private final boolean isWithinMinInterval() {
        // A timestamp pushed ahead by the fallback path gives a smaller, possibly negative,
        // elapsed time, which keeps this true for longer.
        return elapsedSinceFallback() < this.minIntervalMs;
    }

    private final void loadAd() {
        // Clearing the ad first keeps isAdReady false until onAdLoaded stores the new one.
        this.interstitialAd = null;
        this.loading.set(true);
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
        InterstitialAd.load(this.context, this.adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                InterstitialAdManager.this.interstitialAd = null;
                InterstitialAdManager.this.loading.set(false);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                InterstitialAdManager.this.lastLoadTime = System.currentTimeMillis();
                InterstitialAdManager.this.interstitialAd = interstitialAd;
                InterstitialAd loadedAd = InterstitialAdManager.this.interstitialAd;
                if (loadedAd != null) {
                    // The listener is attached per ad, so dismissal and show failure reach
                    // followUpCallback.
                    loadedAd.setFullScreenContentCallback(InterstitialAdManager.this.listener);
                }
                InterstitialAdManager.this.loading.set(false);
            }
        });
    }

    public final void maybeLoad() {
        // Loads only when no fresh ad is held, no request is pending, the next show is close
        // enough and the manager is enabled. Because enabled starts false, nothing loads before
        // setEnabled(true).
        if (isAdReady() || this.loading.get() || !isWithinRetryWindow() || !this.enabled) {
            return;
        }
        loadAd();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void show(Activity activity, boolean skipAd, Function0 fallbackAction, Function1 followUpAction) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(followUpAction, "followUpAction");
        // Ad removal, skipAd or an unexpired minimum interval each end in follow-up false, and
        // nothing is shown.
        if (!((Boolean) this.hasAdRemoval.invoke()).booleanValue()) {
            if (!skipAd && !isWithinMinInterval()) {
                showOrFallback(activity, fallbackAction, followUpAction);
                return;
            }
        }
        followUpAction.invoke(Boolean.FALSE);
    }

    private final void showOrFallback(Activity activity, Function0 fallbackAction, Function1 followUpAction) {
        // With no fresh ad, a load is started for later and the fallback action, if given, stands
        // in for this show; on that path the follow-up action is not called.
        if (!isAdReady()) {
            maybeLoad();
            if (fallbackAction == null) {
                followUpAction.invoke(Boolean.FALSE);
                return;
            }
            Analytics.INSTANCE.logEvent("fallback_ad_shown", null);
            // Shifts the stored timestamp so the next interstitial waits the fallback interval.
            long offset = this.fallbackIntervalMs != this.minIntervalMs ? this.fallbackIntervalMs - this.minIntervalMs : 0L;
            // For example, a 60-minute fallback and a 30-minute minimum give a 30-minute offset,
            // so the next show is allowed 60 minutes from now.
            this.appPref.setTimestamp(System.currentTimeMillis() + offset);
            fallbackAction.invoke();
            return;
        }
        // Kept for the listener, which passes true on dismissal or false if showing fails.
        this.followUpCallback = followUpAction;
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
