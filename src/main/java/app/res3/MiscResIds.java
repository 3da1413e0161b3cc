/*
 * Holds one dimension id; Resources.getDimensionPixelSize turns it into pixels.
 */
package app.res3;

/**
 * Dimension resources, handed on from aapt's R.
 */
public final class MiscResIds {

    public static final int defaultBottomPadding = com.melnetec.todolistbase.R.dimen.default_bottom_padding;

    private MiscResIds() {
    }
}
