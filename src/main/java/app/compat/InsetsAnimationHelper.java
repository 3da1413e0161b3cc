/*
 * Reads the current progress fraction of a window insets animation from the framework object.
 */
package app.compat;

import android.view.WindowInsetsAnimation;

public abstract class InsetsAnimationHelper {
   public static float getAnimationFraction(WindowInsetsAnimation animation) {
      return animation.getFraction();
   }
}
