/*
 * Opens the system chooser to send one content URI to another app. createShareIntent builds an
 * ACTION_SEND intent that carries the URI. shareFile checks that some activity can handle that
 * intent and returns a status code.
 */
package app.importer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ShareIntentLauncher {
    public static final ShareIntentLauncher INSTANCE = new ShareIntentLauncher();

    private ShareIntentLauncher() {
    }

    private final Intent createShareIntent(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            type = "*/*";
        }
        // The read grant lets the receiving app open the content URI.
        Intent shareIntent = new Intent("android.intent.action.SEND").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType(type);
        return shareIntent;
    }

    public final int shareFile(Activity activity, Uri uri, String title) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intent shareIntent = createShareIntent(activity, uri);
        if (shareIntent == null) {
            // Status codes: 1 means no URI, 2 means no activity handles the intent, 0 means the
            // chooser was started.
            return 1;
        }
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(shareIntent, title));
            return 0;
        }
        return 2;
    }
}
