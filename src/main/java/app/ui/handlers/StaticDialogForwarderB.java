/*
 * Dialog click listener with no fields; each click hands the dialog and which index to
 * SettingsActivity.ignoreDialogClickFourth.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.melnetec.todolistbase.view.SettingsActivity;

public final class StaticDialogForwarderB implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity.ignoreDialogClickFourth(dialog, which);
    }
}
