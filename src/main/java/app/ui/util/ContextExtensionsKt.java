/*
 * Extension helpers on Context and Activity for permission checks, theme attributes, resources and
 * HTML text. All the HTML getters end in fromHtml, which turns a null string into empty text
 * before parsing. The tinted-drawable getters load through getDrawableCompat and pass the result
 * to DrawableExtensionsKt.tint. They return null when the drawable cannot be loaded. Pixel sizes
 * are rounded through DensityKt.roundToInt.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public abstract class ContextExtensionsKt {
   public static final boolean shouldShowRationale(Activity activity, String permission) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      Intrinsics.checkNotNullParameter(permission, "permission");
      return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
   }

   public static final boolean isPermissionGranted(Context context, String permission) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(permission, "permission");
      boolean granted;
      // Any other result counts as not granted.
      if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
         granted = true;
      } else {
         granted = false;
      }

      return granted;
   }

   public static final int getThemeColor(Context context, int attr, int defaultColor) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      // The array holds one attribute, so its color sits at index 0. defaultColor is used when the
      // theme does not resolve the attribute to a color.
      TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr});
      Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
      return array.getColor(0, defaultColor);
   }

   /**
    * Bit 2 of mask means defaultColor was omitted, so it becomes 0.
    */
   public static int getThemeColorDefaults(Context context, int attr, int defaultColor, int mask, Object marker) {
      if ((mask & 2) != 0) {
         defaultColor = 0;
      }

      return getThemeColor(context, attr, defaultColor);
   }

   public static final int getColorCompat(Context context, int colorRes) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      return ResourcesCompat.getColor(context.getResources(), colorRes, context.getTheme());
   }

   public static final int getDimensionPixelSize(Context context, int dimenRes) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      // Rounds the raw dimension instead of truncating it; for example, 10.6 px becomes 11.
      return DensityKt.roundToInt(context.getResources().getDimension(dimenRes));
   }

   public static final Drawable getDrawableCompat(Context context, int drawableRes) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      return AppCompatResources.getDrawable(context, drawableRes);
   }

   public static final Spanned getHtmlString(Context context, int stringRes) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      String text = context.getResources().getString(stringRes);
      return fromHtml(text);
   }

   public static final Spanned getHtmlStringFormatted(Context context, int stringRes, boolean convertLineBreaks, Object... formatArgs) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
      // The format arguments are copied into a fresh array before formatting.
      String text = context.getResources().getString(stringRes, Arrays.copyOf(formatArgs, formatArgs.length));
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      Spanned spanned;
      if (convertLineBreaks) {
         // Each line break becomes an HTML break, because HTML parsing would otherwise fold it
         // into a space. At a CR LF pair the first alternative fails and the second matches both
         // characters, so a, CR LF, b becomes a<br/>b. A lone CR is kept.
         spanned = fromHtml((new Regex("(?:\n|\r\n)")).replace(text, "<br/>"));
      } else {
         spanned = fromHtml(text);
      }

      return spanned;
   }

   public static final Spanned getHtmlStringWithArgs(Context context, int stringRes, Object... formatArgs) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
      String text = context.getResources().getString(stringRes, Arrays.copyOf(formatArgs, formatArgs.length));
      return fromHtml(text);
   }

   public static final Drawable getTintedDrawable(Context context, int drawableRes, int colorAttr) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Drawable drawable = getDrawableCompat(context, drawableRes);
      Drawable tinted;
      if (drawable != null) {
         // The mask of 2 leaves the default color at 0. An unresolved attribute therefore gives a
         // tint of 0, which is fully transparent.
         tinted = DrawableExtensionsKt.tint(drawable, getThemeColorDefaults(context, colorAttr, 0, 2, null));
      } else {
         tinted = null;
      }

      return tinted;
   }

   public static final Drawable getTintedDrawableFromHex(Context context, int drawableRes, String hexColor) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Intrinsics.checkNotNullParameter(hexColor, "hexColor");
      Drawable drawable = getDrawableCompat(context, drawableRes);
      Drawable tinted;
      if (drawable != null) {
         // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
         // hex string without a leading #.
         tinted = DrawableExtensionsKt.tint(drawable, Color.parseColor(hexColor));
      } else {
         tinted = null;
      }

      return tinted;
   }

   public static final Spanned fromHtml(String html) {
      // Flag 0 is the legacy parsing mode, which separates block elements with two newlines.
      Spanned spanned = HtmlCompat.fromHtml(html == null ? "" : html, 0);
      Intrinsics.checkNotNullExpressionValue(spanned, "fromHtml(...)");
      return spanned;
   }
}
