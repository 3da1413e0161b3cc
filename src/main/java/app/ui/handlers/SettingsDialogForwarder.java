/*
 * On each dialog click, passes a position fixed at construction, the held SettingsActivity, the
 * dialog and which to SettingsActivity.onThemePickedBridge; which is an item index for lists or a
 * negative BUTTON_ constant for buttons.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class SettingsDialogForwarder implements DialogInterface.OnClickListener {
    public final int position;
    public final SettingsActivity activity;

    public SettingsDialogForwarder(int position, SettingsActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity.onThemePickedBridge(position, activity, dialog, which);
    }
}
