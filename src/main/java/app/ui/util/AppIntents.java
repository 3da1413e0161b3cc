/*
 * Starts system screens and restarts activities from a given activity, through one shared
 * instance. The settings helpers build system-settings intents that carry this app's package name.
 * Before API 26, the notification helper falls back to the app details screen. The restart helpers
 * take the activity's own launch intent, optionally add extras to it, then finish the activity and
 * start that intent again.
 */
package app.ui.util;

import billing.ProductItem;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppIntents {
   public static final AppIntents INSTANCE = new AppIntents();

   private AppIntents() {
   }

   /**
    * Writes the extras into the activity's own launch intent object, not into a copy, so the
    * change stays on that intent. With a null fillExtras the intent is returned as it is. Throws
    * if the activity has no intent.
    */
   public final Intent getIntentWithExtras(Activity activity, Function1 fillExtras) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      Intent intent = activity.getIntent();
      if (fillExtras != null) {
         Bundle extras = new Bundle();
         fillExtras.invoke(extras);
         intent.putExtras(extras);
      }

      Intrinsics.checkNotNull(intent);
      return intent;
   }

   public final void openAppSettings(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      // The settings screen opens in its own task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse("package:" + activity.getPackageName()));
      activity.startActivity(intent);
   }

   public final void openNotificationSettings(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      if (Build.VERSION.SDK_INT >= 26) {
         Intent intent = new Intent();
         intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
         // These extra keys are sent alongside the platform's APP_PACKAGE key and carry the same
         // package name plus the app's uid.
         intent.putExtra("app_package", activity.getPackageName());
         intent.putExtra("app_uid", activity.getApplicationInfo().uid);
         activity.startActivity(intent);
      } else {
         this.openAppSettings(activity);
      }

   }

   public final void openSubscriptionSettings(Activity activity, ProductItem product) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      String url;
      // With a product, the page is scoped to its product id and to this package. Without one, the
      // general subscriptions page opens.
      if (product != null) {
         StringBuilder builder = new StringBuilder();
         builder.append("https://play.google.com/store/account/subscriptions?sku=");
         builder.append(product.getProductId());
         builder.append("&package=");
         builder.append(activity.getPackageName());
         url = builder.toString();
      } else {
         url = "https://play.google.com/store/account/subscriptions";
      }

      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      activity.startActivity(intent);
   }

   public final void restartActivity(Activity activity, Intent activityIntent) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      Intrinsics.checkNotNullParameter(activityIntent, "activityIntent");
      // Finishing first and then starting the intent recreates the screen. The fade-in resource is
      // the enter animation, and 0 means no exit animation.
      activity.finish();
      activity.startActivity(activityIntent);
      activity.overridePendingTransition(android.R.anim.fade_in, 0);
   }

   public final void restartActivityWithExtras(Activity activity, Function1 fillExtras) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      this.restartActivity(activity, this.getIntentWithExtras(activity, fillExtras));
   }
}
