/*
 * Forwards a tap on the dialog's positive button to the fragment it holds, which turns prompts
 * off, logs the choice and opens the app listing.
 */
package app.ratings;

import android.content.DialogInterface;

public final class YesClickListener implements DialogInterface.OnClickListener {
    public final RateAppDialogFragment fragment;

    public YesClickListener(RateAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        RateAppDialogFragment.onYesClick(this.fragment, dialogInterface, i);
    }
}
