/*
 * Converts dp to pixels using the system display density, rounding half up; for example, 2.5
 * becomes 3.
 */
package app.ui.util;

import android.content.res.Resources;

public abstract class DensityKt {
   public static final int dpToPx(float dp) {
      return roundToInt(Resources.getSystem().getDisplayMetrics().density * dp);
   }

   public static final int roundToInt(float value) {
      return (int)(value + 0.5F);
   }
}
