/*
 * Formats colors as hex, converts between dp and pixels with the system density, and spells
 * numbers as locale ordinals where ICU supports it.
 */
package app.ui.util;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.icu.text.MessageFormat;
import android.os.Build;

import java.util.Locale;

public abstract class ResourcesKt {
   /**
    * The output is lowercase and zero-padded to six digits; for example, 0xFF0000FF gives #0000ff.
    */
   public static final String colorToHex(int color) {
      // keeps only the RGB part, without alpha
      String hex = String.format("#%06x", color & 16777215);
      Intrinsics.checkNotNullExpressionValue(hex, "format(...)");
      return hex;
   }

   public static final int dpToPx(int dp) {
      return DensityKt.roundToInt(dp * Resources.getSystem().getDisplayMetrics().density);
   }

   public static final String ordinal(int number) {
      // From API 31 the ICU ordinal pattern is used; for example, 3 gives 3rd in English. Earlier
      // versions return the plain digits.
      if (Build.VERSION.SDK_INT >= 31) {
         IcuSupport.ensureAvailable();
         MessageFormat format = MessageFormatKt.createMessageFormat("{0,ordinal}", Locale.getDefault());
         String text = MessageFormatterKt.formatMessage(format, new Integer[] {number});
         Intrinsics.checkNotNull(text);
         return text;
      } else {
         return String.valueOf(number);
      }
   }

   public static final int pxToDp(int px) {
      // The division is done in float because density is a float; for example, 42 px at density
      // 2.625 gives 16.
      return DensityKt.roundToInt(px / Resources.getSystem().getDisplayMetrics().density);
   }
}
