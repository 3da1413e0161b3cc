/*
 * Shows a backup-and-restore settings panel whose buttons report clicks to a replaceable
 * BackupListener. While the view is locked, export and import clicks go to onLockedAction instead.
 * Callers switch the button group for a progress message with showExportingProgress or
 * showImportingProgress, and restore it with resetProcessingState or the cancel button. The
 * last-backup line comes from the listener's getLastBackupDate, so call updateLastBackupText again
 * after assigning a real listener.
 */
package com.garravo.todolist135.backup

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.garravo.todolist135.R
import g.a.a.f_2
import g.a.a.x.b
import kotlinx.android.synthetic.main.view_backup_and_restore_setting.view.*

class BackupAndRestoreSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

	// Starts true, so both action buttons go to onLockedAction until setLocked(false) is called.
	private var locked = true
	// The default does nothing and reports a null date, so clicks are ignored and the text reads
	// never until a real listener is set.
	var listener: BackupListener = object : BackupListener {}

	init {
		inflate(context, R.layout.view_backup_and_restore_setting, this)
		// Update UI based on [locked]
		setLocked(locked)
		// Set click listener for buttons
		exportBackupButton.setOnClickListener {
			when {
				locked -> listener.onLockedAction()
				else   -> listener.onExportBackup()
			}
		}
		importBackupButton.setOnClickListener {
			when {
				locked -> listener.onLockedAction()
				else   -> listener.onImportBackup()
			}
		}
		backupRestoreCancelButton.setOnClickListener {
			setProcessingState(false)
			listener.onCancel()
		}
		// At this point the listener is still the default, so this first pass shows the never
		// text.
		updateLastBackupText()
	}

	// Exactly one of the two groups is visible at a time. Text is written only when entering the
	// processing state, so the old message is hidden afterwards, not cleared.
	private fun setProcessingState(processing: Boolean, text: String? = null) {
		if (processing) {
			backupRestoreProcessingText.setText(text)
			backupRestoreButtonGroup.isGone = true
			backupRestoreProcessingGroup.isVisible = true
		} else {
			backupRestoreButtonGroup.isVisible = true
			backupRestoreProcessingGroup.isGone = true
		}
	}

	fun resetProcessingState() {
		setProcessingState(false)
	}

	fun showExportingProgress() {
		setProcessingState(true, context.getString(R.string.exporting_backup_file))
	}

	fun showImportingProgress() {
		setProcessingState(true, context.getString(R.string.importing_backup_file))
	}

	fun updateLastBackupText() {
		val lastBackupDate = listener.getLastBackupDate()
		// A null date shows never, a match with f_2.b0() shows today, and a match with
		// f_2.b0().Y(1) shows yesterday. Any other date shows the number returned by b.DAYS.e.
		when {
			lastBackupDate == null              -> lastBackupExportText.text =
				context.getString(R.string.last_backed_up_never)
			lastBackupDate == f_2.b0()          -> lastBackupExportText.text =
				context.getString(R.string.last_backed_up_today)
			lastBackupDate == f_2.b0().Y(1) -> lastBackupExportText.text =
				context.getString(R.string.last_backed_up_yesterday)
			else                                -> {
				val daysSinceLastBackup = b.DAYS.e(lastBackupDate, f_2.b0())
				lastBackupExportText.text =
					context.getString(R.string.last_backed_up_days, daysSinceLastBackup.toString())
			}
		}
	}

	// Stores the flag that the button click handlers read, and rebuilds the title with a fixed
	// prefix string while locked.
	fun setLocked(locked: Boolean) {
		this.locked = locked
		when {
			locked -> {
				backupRestoreTitle.text = buildString {
					append("\ud83d\udd12 ")
					append(context.getText(R.string.backup_restore_setting_title))
				}
			}

			else -> {
				backupRestoreTitle.text = context.getText(R.string.backup_restore_setting_title)
			}
		}
	}

	interface BackupListener {

		fun getLastBackupDate(): f_2? = null

		/** Called when the user clicks the export backup button */
		fun onExportBackup() {}

		/** Called when the user clicks the import backup button */
		fun onImportBackup() {}

		/** Called when the user clicks the export or import button while the feature is locked */
		fun onLockedAction() {}

		/** Called when the user clicks the cancel button */
		fun onCancel() {}
	}
}
