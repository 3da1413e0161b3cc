package app.resources;

/**
 * Attributes read by the text views, handed on from aapt's R (Material's switch for line heights from
 * text appearances).
 */
public final class AttrRes {

    public static final int featureEnabled = com.melnetec.todolistbase.R.attr.textAppearanceLineHeightEnabled;

    private AttrRes() {
    }
}
