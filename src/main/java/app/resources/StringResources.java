/*
 * Gives the release notes dialog's three string ids constant names; each is an id for getString,
 * not the text itself.
 */
package app.resources;

/**
 * Strings of the release notes dialog, handed on from aapt's R.
 */
public final class StringResources {

    public static final int TITLE = com.melnetec.todolistbase.R.string.releaseNotesTitle;
    public static final int MESSAGE = com.melnetec.todolistbase.R.string.releaseNotesMessage;
    public static final int DISMISS = com.melnetec.todolistbase.R.string.dismiss;

    private StringResources() {
    }
}
