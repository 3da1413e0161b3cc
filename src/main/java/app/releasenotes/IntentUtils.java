/*
 * Opens an app's Google Play listing through a single shared instance. It prefers a market: intent
 * that some installed activity can handle and falls back to the Play Store web page.
 */
package app.releasenotes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.Collection;

public final class IntentUtils {
    public static final IntentUtils instance = new IntentUtils();

    private final boolean tryMarketIntent(Activity activity, String str) {
        Uri uri = Uri.parse("market://details?id=" + str);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Querying the package manager first avoids starting an intent that no activity resolves.
        // An empty result returns false so the caller can try the web URL instead.
        Collection activities = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (activities.isEmpty()) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    private final void openWebPlayStore(Activity activity, String str) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + str)), null);
    }

    // Default-argument bridge: bit 2 of the mask selects this app's own package name.
    public static boolean openAppListingDefault(IntentUtils intentUtils, Activity activity, String appId, int mask, Object marker) {
        return intentUtils.openAppListing(activity, (mask & 2) != 0 ? activity.getPackageName() : appId);
    }

    private IntentUtils() {
    }

    public final void openPlayStoreHome(Activity activity) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/")), null);
    }

    public final boolean openAppListing(Activity activity, String appId) {
        // Returns true once either intent is started. An ActivityNotFoundException from either
        // start is caught, shows a short toast and returns false.
        try {
            if (tryMarketIntent(activity, appId)) {
                return true;
            }
            openWebPlayStore(activity, appId);
            return true;
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(activity, "Uh oh! Something went wrong and we were unable to take you to Google Play.", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
