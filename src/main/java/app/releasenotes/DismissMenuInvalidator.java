/*
 * Dismiss callback that ignores the dialog it receives. It asks the activity of the captured
 * ReleaseNotesDialogBase to invalidate its options menu, so the menu is rebuilt after the release
 * notes close.
 */
package app.releasenotes;

import kotlin.jvm.functions.Function1;

public final class DismissMenuInvalidator implements Function1 {
    public final ReleaseNotesDialogBase releaseNotes;

    public DismissMenuInvalidator(ReleaseNotesDialogBase releaseNotesDialogBase) {
        this.releaseNotes = releaseNotesDialogBase;
    }

    @Override
    public final Object invoke(Object obj) {
        return ReleaseNotesDialogBase.invalidateMenuOnDismiss(this.releaseNotes, (com.afollestad.materialdialogs.MaterialDialog) obj);
    }
}
