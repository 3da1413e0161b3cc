/*
 * Click listener holding one settings view; each click calls the view class's static onShareClick
 * with that stored view and the clicked View, so the handler gets both.
 */
package app.importer;

import android.view.View;

import com.melnetec.todolistbase.backup.BackupAndRestoreSettingView;

public final class BackupSettingShareClickListener implements View.OnClickListener {
    public final BackupAndRestoreSettingView view;

    public BackupSettingShareClickListener(BackupAndRestoreSettingView backupAndRestoreSettingView) {
        this.view = backupAndRestoreSettingView;
    }

    @Override
    public final void onClick(View view) {
        BackupAndRestoreSettingView.onShareClick(this.view, view);
    }
}
