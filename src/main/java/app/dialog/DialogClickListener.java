/*
 * Forwards a dialog button click, along with the dialog and the button index, to
 * AppeaseDialogFragment.onCancelClicked, which dismisses that fragment.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public DialogClickListener(AppeaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppeaseDialogFragment.onCancelClicked(fragment, dialog, which);
    }

    public final AppeaseDialogFragment fragment;
}
