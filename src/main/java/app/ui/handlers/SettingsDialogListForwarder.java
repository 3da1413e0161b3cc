/*
 * Dialog click listener holding a position, an M5.l_2 callback and a raw items list, all passed
 * with the dialog and which to SettingsActivity.onTextScalingPickedBridge; it holds no activity,
 * and the list is kept by reference, not copied.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.melnetec.todolistbase.view.SettingsActivity;

import java.util.List;

public final class SettingsDialogListForwarder implements DialogInterface.OnClickListener {
    public final int position;
    public final M5.l_2 callback;
    public final List items;

    public SettingsDialogListForwarder(int position, M5.l_2 callback, List items) {
        this.position = position;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity.onTextScalingPickedBridge(position, callback, items, dialog, which);
    }
}
