/*
 * Supplies a vertical gradient drawable with three color stops, all fixed by the constructor.
 */
package drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * Background of the premium banner and the onboarding screen: a vertical gradient from startColor
 * to endColor that fades into backgroundColor at the bottom (0, transparent, lets the screen's own
 * background show through).
 */
public class GradientBackground extends GradientDrawable {
    public GradientBackground(int backgroundColor, int startColor, int endColor) {
        // Stops run from top to bottom in array order, so backgroundColor sits at the bottom edge.
        super(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor, backgroundColor});
    }
}
