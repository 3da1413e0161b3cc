/*
 * Forwards a tap on the dialog's negative button to the fragment it holds, which turns rating
 * prompts off and logs the refusal.
 */
package app.ratings;

import android.content.DialogInterface;

public final class NoClickListener implements DialogInterface.OnClickListener {
    public final RateAppDialogFragment fragment;

    public NoClickListener(RateAppDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        RateAppDialogFragment.onNoClick(this.fragment, dialogInterface, i);
    }
}
