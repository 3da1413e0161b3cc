/*
 * Exports the app's task data and preferences to a CSV file in the cache and passes it to a share
 * launcher. exportBackup drives the flow: writeBackupFile names and creates the file, and
 * buildExportRows reads task lists, tasks, schedules and preferences on the IO dispatcher. The
 * resulting URI then goes either straight to importBackup or through a confirmation dialog on the
 * main thread. The activity's backup option is disabled while sharing, and lastBackupDate is
 * written only on a result of 0, which decides whether the next export asks for confirmation.
 */
package app.importer

import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.res3.AppPreferences
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.view.SettingsActivity
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.res3.AppPreferences as PreferencesProvider
import java.io.File
import java.io.IOException
import java.util.HashSet
import kotlin.coroutines.coroutineContext

class SettingsBackup(private val activity: SettingsActivity) {
    private suspend fun writeBackupFile(): File? = withContext(Dispatchers.IO) {
        try {
            val name = "${(if (AppPreferences.app.isCurrentPackage) "135-" else "")}todo-list-data-backup-${
                LocalDate.now()
            }.csv"

            // A null from the helper ends the export with a null file, so no rows are written.
            val file = CacheFileHelper.INSTANCE.createCacheFile(activity, "backup", name, true)
                ?: return@withContext null

            return@withContext CsvWriter.INSTANCE.writeCsvFile(file, buildExportRows())
        } catch (_: IOException) {
            return@withContext null
        }
    }

    companion object {
        /**
         * Row type for tasks whose list is the scheduled task list, which sets them apart from
         * ordinary "TASK" rows.
         */
        private const val SCHEDULE_TASK = "SCHEDULE_TASK"
    }

    /**
     * Builds one sheet with four sections, each made of a header row starting with "row_type"
     * followed by data rows. Each data row starts with its tag: LIST, TASK or SCHEDULE_TASK,
     * SCHEDULE, or SP.
     */
    private suspend fun buildExportRows(): List<List<Any?>> = withContext(Dispatchers.IO) {
        val database = TaskListRoomDatabase.getDatabase(activity.applicationContext)

        var rows = mutableListOf<List<Any?>>()

        listOf<Any?>(
            "row_type",
            "id",
            "date",
            "type"
        ).also(rows::add)

        database.getTaskListDao()
            .getAll()
            .map { list ->
                listOf(
                    "LIST",
                    list.id,
                    list.date,
                    list.type
                )
            }
            .also(rows::addAll)

        // Cancellation is checked between sections, and once cancelled the whole result becomes an
        // empty list rather than a partial one.
        if (!isActive) return@withContext listOf()

        listOf<Any?>(
            "row_type",
            "id",
            "description",
            "is_complete",
            "type",
            "task_list_id",
            "display_order",
            "reminder_time",
            "reminder_shown_date_time",
            "was_reminder_dismissed",
            "priority",
            "task_schedule_id"
        ).also(rows::add)

        // Only the description goes through escapeForCsv; the other cells reach the writer as they
        // are.
        database.getTaskScheduleDao().getAll()
            .map { task ->
                listOf(
                    if (task.taskListId == AppPreferences.scheduledTaskListId)
                        SCHEDULE_TASK
                    else
                        "TASK",
                    task.id,
                    task.description?.let { CsvWriter.INSTANCE.escapeForCsv(it) },
                    task.complete,
                    task.type,
                    task.taskListId,
                    task.displayOrder,
                    task.reminderTime,
                    task.reminderShownDateTime,
                    task.wasReminderDismissed,
                    task.priority,
                    task.taskScheduleId
                )
            }
            .also(rows::addAll)

        if (!isActive) return@withContext listOf()

        listOf<Any?>(
            "row_type",
            "id",
            "cron",
            "type",
            "task_id",
            "start_date",
            "end_date"
        ).also(rows::add)

        database.getTaskReminderDao().getAll()
            .map { schedule ->
                listOf(
                    "SCHEDULE",
                    schedule.id,
                    schedule.cron,
                    schedule.type,
                    schedule.taskId,
                    schedule.startDate,
                    schedule.endDate
                )
            }
            .also(rows::addAll)

        if (!isActive) return@withContext listOf()

        listOf<Any?>(
            "row_type",
            "key",
            "value",
            "type"
        ).also(rows::add)

        rows.addAll(getPreferenceRows())

        if (!isActive) return@withContext listOf()

        rows
    }

    private fun getPreferenceRows(): List<List<Any?>> {
        val preferences = PreferencesProvider.get(activity.applicationContext)
        val prefs = preferences.all
        return prefs.map { pref ->
            if (pref.value is HashSet<*>) {
                // Set values become one cell joined with ";", so {"a","b"} gives "a;b" in the
                // set's iteration order, tagged "StringSet".
                val value = (pref.value as? Set<String>)?.joinToString(";")

                listOf("SP", pref.key, value, "StringSet")
            } else {
                // Other values keep their own object and are tagged with their class's simple
                // name, so true gives "Boolean". A null value gets a null type.
                listOf(
                    "SP",
                    pref.key,
                    pref.value,
                    pref.value?.javaClass?.simpleName
                )
            }
        }
    }

    private fun showConfirmDialog(shareFile: () -> Unit) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.backup_dialog_title)
        builder.setMessage(R.string.backup_dialog_message)

        // Only the positive button is set, so dismissing the dialog never calls shareFile and
        // lastBackupDate stays unset.
        builder.setPositiveButton(R.string.ok) { _, _ -> shareFile() }

        builder.show()
    }

    suspend fun exportBackup() {
        val file = writeBackupFile()

        // file is null when creating or writing it failed.
        val uri = CacheFileHelper.INSTANCE.getFileUri(activity, file)

        // Checked after the IO work, so a cancelled export neither shows a dialog nor shares.
        if (!coroutineContext.isActive)
            return

        // Without a previous backup date the dialog is shown first
        if (
            AppPreferences.lastBackupDate != null ||
            uri == null
        ) {
            importBackup(uri)
        } else {
            // The dialog has to be built on the main thread, and its OK button then runs
            // importBackup there.
            withContext(Dispatchers.Main) { showConfirmDialog { importBackup(uri) } }
        }
    }

    private fun importBackup(uri: Uri?) {
        // The option stays disabled unless the share result is 2 or 1. Both of those re-enable it
        // and show a toast containing the result code.
        activity.setBackupEnabled(false)

        val context = activity.getString(R.string.share_backup)

        when (val result = ShareIntentLauncher.INSTANCE.shareFile(activity, uri, context)) {
            2 -> {
                activity.setBackupEnabled(true)

                Toast.makeText(
                    activity,
                    activity.getString(R.string.backup_invalid, result.toString()),
                    Toast.LENGTH_LONG
                ).show()
            }

            1 -> {
                activity.setBackupEnabled(true)

                Toast.makeText(
                    activity,
                    activity.getString(R.string.backup_failed, result.toString()),
                    Toast.LENGTH_LONG
                ).show()
            }

            // Storing today's date makes later exports skip the confirmation dialog.
            0 -> AppPreferences.lastBackupDate = LocalDate.now()
        }
    }
}
