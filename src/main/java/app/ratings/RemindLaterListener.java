/*
 * Forwards a tap on the dialog's neutral button to the fragment it holds, which stores today as
 * the last prompt date and logs the choice.
 */
package app.ratings;

import android.content.DialogInterface;

public final class RemindLaterListener implements DialogInterface.OnClickListener {
    public final RateAppDialogFragment fragment;

    public RemindLaterListener(RateAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        RateAppDialogFragment.onLaterClick(this.fragment, dialogInterface, i);
    }
}
