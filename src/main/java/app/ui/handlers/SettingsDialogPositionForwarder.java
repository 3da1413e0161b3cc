/*
 * On a dialog click, forwards a fixed position, a raw items list kept by reference, the held
 * SettingsActivity, the dialog and which, in that order, to
 * SettingsActivity.onStartOfWeekPickedBridge.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.melnetec.todolistbase.view.SettingsActivity;

import java.util.List;

public final class SettingsDialogPositionForwarder implements DialogInterface.OnClickListener {
    public final int position;
    public final List items;
    public final SettingsActivity activity;

    public SettingsDialogPositionForwarder(int position, List items, SettingsActivity activity) {
        this.position = position;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity.onStartOfWeekPickedBridge(position, items, activity, dialog, which);
    }
}
