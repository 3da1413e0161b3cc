/*
 * Click listener holding one settings view; each click calls the view class's static
 * onRestoreClick with that stored view and the clicked View, so the handler gets both.
 */
package app.importer;

import android.view.View;

import com.melnetec.todolistbase.backup.BackupAndRestoreSettingView;

public final class BackupSettingRestoreClickListener implements View.OnClickListener {
    public final BackupAndRestoreSettingView view;

    public BackupSettingRestoreClickListener(BackupAndRestoreSettingView backupAndRestoreSettingView) {
        this.view = backupAndRestoreSettingView;
    }

    @Override
    public final void onClick(View view) {
        BackupAndRestoreSettingView.onRestoreClick(this.view, view);
    }
}
