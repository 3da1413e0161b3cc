/*
 * A settings row for backup and restore that inflates its layout into itself, binds the views and
 * forwards button taps to a replaceable Listener. The expanded flag decides whether the confirm
 * and cancel buttons report onCancel or start onBackup and onRestore, and it also prefixes the
 * subtitle with a lock. Callers switch between the content and progress groups through the status
 * methods and refresh the footer from the listener's last backup date.
 */
package com.melnetec.todolistbase.backup;

import res.LayoutIds;
import app.res3.StringIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import app.databinding.SyncDialogBinding;

public final class BackupAndRestoreSettingView extends ConstraintLayout {

    private boolean expanded;
    /**
     * Starts as a no-op listener, so taps made before setListener do nothing.
     */
    private Listener listener = new DefaultListener();
    private SyncDialogBinding binding;

    public BackupAndRestoreSettingView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public BackupAndRestoreSettingView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        View.inflate(context, LayoutIds.backupRestoreSetting, this);

        binding = SyncDialogBinding.bind(this);

        // Applies the subtitle for the initial false state; setExpanded writes through binding, so
        // it has to come after bind.
        setExpanded(expanded);

        binding.cancelButton.setOnClickListener(view -> handleSecondaryClick());
        binding.confirmButton.setOnClickListener(view -> handlePrimaryClick());
        binding.primaryButton.setOnClickListener(view -> handleReset());

        // Runs with the default listener, whose date is null, so the footer starts as never backed
        // up; setListener does not refresh it, and the label changes only when this method is
        // called again.
        updateLastBackupLabel();
    }

    private void handlePrimaryClick() {
        // While expanded, confirm and cancel both report onCancel instead of starting an
        // operation.
        if (expanded) this.listener.onCancel();
        else this.listener.onBackup();
    }

    private void handleSecondaryClick() {
        if (expanded) this.listener.onCancel();
        else this.listener.onRestore();
    }

    private void handleReset() {
        // Brings back the content group before the listener is told.
        showStatus(false, null);
        this.listener.onReset();
    }

    private void showStatus(boolean inProgress, String statusText) {
        if (inProgress) {
            binding.statusText.setText(statusText);
            binding.contentGroup.setVisibility(View.GONE);
            binding.progressGroup.setVisibility(View.VISIBLE);
        } else {
            binding.contentGroup.setVisibility(View.VISIBLE);
            binding.progressGroup.setVisibility(View.GONE);
        }
    }

    public final void resetStatus() {
        showStatus(false, null);
    }

    public final void showInProgressStatus() {
        showStatus(true, getContext().getString(StringIds.inProgress));
    }

    public final void showCompletedStatus() {
        showStatus(true, getContext().getString(StringIds.completed));
    }

    public final void updateLastBackupLabel() {
        LocalDate backupDate = listener.getLastBackupDate();
        if (backupDate == null) {
            binding.footerText.setText(getContext().getString(StringIds.neverBackedUp));
        } else if (backupDate.equals(LocalDate.now())) {
            binding.footerText.setText(getContext().getString(StringIds.backedUpToday));
        } else if (backupDate.equals(LocalDate.now().minusDays(1L))) {
            binding.footerText.setText(getContext().getString(StringIds.backedUpYesterday));
        } else {
            // Only dates at least two days before today, or any date after today, reach here; a
            // backup three days ago gives 3, passed as text to the string resource, and a future
            // date gives a negative count.
            long daysSince = ChronoUnit.DAYS.between(backupDate, LocalDate.now());
            binding.footerText.setText(getContext().getString(StringIds.backedUpDaysAgo, String.valueOf(daysSince)));
        }
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (expanded) {
            binding.subtitleText.setText("🔒 " + getContext().getText(StringIds.backupTitle));
        } else {
            binding.subtitleText.setText(getContext().getText(StringIds.backupTitle));
        }
    }

    public final Listener getListener() {
        return listener;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCancel();

        void onReset();

        LocalDate getLastBackupDate();

        void onBackup();

        void onRestore();

        abstract class DefaultImpls {
            public static LocalDate getLastBackupDate(Listener listener) {
                return null;
            }

            public static void onReset(Listener listener) {}

            public static void onRestore(Listener listener) {}

            public static void onBackup(Listener listener) {}

            public static void onCancel(Listener listener) {}
        }
    }
}
