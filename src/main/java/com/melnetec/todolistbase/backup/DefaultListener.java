/*
 * The no-op listener that BackupAndRestoreSettingView starts with; each method delegates to
 * Listener.DefaultImpls, so actions do nothing and the last backup date is null.
 */
package com.melnetec.todolistbase.backup;

import java.time.LocalDate;

public final class DefaultListener implements BackupAndRestoreSettingView.Listener {
    /**
     * Package-private, so only classes in the backup package, such as the view's field
     * initializer, can create it.
     */
    DefaultListener() {}

    @Override
    public void onCancel() {
        BackupAndRestoreSettingView.Listener.DefaultImpls.onCancel(this);
    }

    @Override
    public void onReset() {
        BackupAndRestoreSettingView.Listener.DefaultImpls.onReset(this);
    }

    @Override
    public LocalDate getLastBackupDate() {
        return BackupAndRestoreSettingView.Listener.DefaultImpls.getLastBackupDate(this);
    }

    @Override
    public void onBackup() {
        BackupAndRestoreSettingView.Listener.DefaultImpls.onBackup(this);
    }

    @Override
    public void onRestore() {
        BackupAndRestoreSettingView.Listener.DefaultImpls.onRestore(this);
    }
}
