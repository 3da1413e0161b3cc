package app.premium;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

/**
 * Holds the interstitial ad frequency cap and the ad removal offer flag.
 * The defaults stay in place until a successful fetch replaces them.
 */
public final class RemoteConfigManager {

    public static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    /**
     * Default of 120 minutes, kept until a fetch succeeds.
     */
    private static long adFrequencyCapMinutes = 120L;

    /**
     * Starts false until a successful fetch sets it.
     */
    private static boolean shouldOfferAdRemoval;

    /** Billing runs; no config value turns it off. */
    public static final boolean isBillingEnabled = true;

    private RemoteConfigManager() {
    }

    public static final long getAdFrequencyCapMinutes() {
        return adFrequencyCapMinutes;
    }

    public static final boolean shouldOfferAdRemoval() {
        return shouldOfferAdRemoval;
    }

    public static final void refreshConfig() {
        fetchRemoteConfig();
    }

    private static final void fetchRemoteConfig() {
        // Register the current values as defaults before fetching
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(MapsKt.mapOf(
            TuplesKt.to("interstitial_ad_frequency_cap_minutes", adFrequencyCapMinutes),
            TuplesKt.to("should_offer_ad_removal", shouldOfferAdRemoval)
        ));

        // Fetch runs asynchronously; the getters return old values until the listener fires.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new ConfigFetchListener());
    }

    public static void onConfigFetched(Task task) {
        // On a failed task both fields keep their previous values.
        if (task.isSuccessful()) {
            adFrequencyCapMinutes = FirebaseRemoteConfig.getInstance().getLong("interstitial_ad_frequency_cap_minutes");
            shouldOfferAdRemoval = FirebaseRemoteConfig.getInstance().getBoolean("should_offer_ad_removal");
        }
    }
}
