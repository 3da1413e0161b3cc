package app.resources;

/**
 * Attributes read by the text views, handed on from aapt's R.
 */
public final class AttrRes {

    public static final int featureEnabled = com.melnetec.todolistbase.R.attr.featureEnabled;

    private AttrRes() {
    }
}
