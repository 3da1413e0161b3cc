package app.premium;

import Y3.l_2;

import y5.u_2;

import z5.I_2;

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

    private RemoteConfigManager() {
    }

    public final long getAdFrequencyCapMinutes() {
        return adFrequencyCapMinutes;
    }

    public final boolean shouldOfferAdRemoval() {
        return shouldOfferAdRemoval;
    }

    public final void refreshConfig() {
        fetchRemoteConfig();
    }

    private final void fetchRemoteConfig() {
        // Register the current values as defaults before fetching
        q5.a_2.a(k5.a_2.a).u(I_2.j(
            u_2.a("interstitial_ad_frequency_cap_minutes", adFrequencyCapMinutes),
            u_2.a("should_offer_ad_removal", shouldOfferAdRemoval)
        ));

        // Fetch runs asynchronously; the getters return old values until the listener fires.
        q5.a_2.a(k5.a_2.a).h().b(new ConfigFetchListener());
    }

    public static void onConfigFetched(l_2 task) {
        // On a failed task both fields keep their previous values.
        if (task.n()) {
            adFrequencyCapMinutes = q5.a_2.a(k5.a_2.a).l("interstitial_ad_frequency_cap_minutes");
            shouldOfferAdRemoval = q5.a_2.a(k5.a_2.a).i("should_offer_ad_removal");
        }
    }
}
