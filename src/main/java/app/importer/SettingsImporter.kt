/*
 * Restores the app's data from a user-chosen CSV file, starting from a confirmation dialog.
 * Confirming opens the system document picker. The picked URI is handled in a coroutine on the
 * activity's lifecycle scope, which reads the file on the IO dispatcher and sorts each row by its
 * first field into separate lists of tasks, scheduled tasks, task lists, schedules and shared
 * preferences. The records are written only when the reader returns no failure code, no row failed
 * to parse, and at least one list and one task were read: first the database tables inside one
 * Room transaction, then the preferences. Three callbacks let the settings screen react to the
 * start of an import, to a success, and to the end of every attempt that got a file.
 */
package app.importer

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.room.withTransaction
import billing.ProductCatalog
import app.res3.AppPreferences
import app.tasks2.TaskList
import app.tasks2.TaskListItem
import app.tasks2.TaskSchedule
import app.text.TitleSpanFactory
import app.time.LocalDateParser
import app.time.LocalDateTimeParser
import app.time.LocalTimeParser
import com.melnetec.todolistbase.PrepForTodayWorker
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.view.SettingsActivity
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate

/**
 * Needs the owning SettingsActivity both as a Context and as the lifecycle owner for the picker
 * registration and the import coroutine.
 */
class SettingsImporter(private val activity: SettingsActivity) {

    /**
     * Registered when the object is built, because the Activity Result API requires registration
     * before the activity is started. Picker results are delivered to onFilePicked.
     */
    private val filePicker = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this::onFilePicked
    )

    /**
     * Holds the coroutine launched for the most recently picked file. Only this class assigns it,
     * so outside code can read or cancel it but not replace it.
     */
    var importJob : Job? = null
     private set


    /**
     * onImportStarted is called from importFile before the switch to IO, so it runs on the main
     * thread when launched from onFilePicked. onImportDone runs only after a successful write.
     * onImportFinished runs after every attempt that received a URI.
     */
    var onImportStarted: () -> Unit = {}
    var onImportDone: () -> Unit = {}
    var onImportFinished: () -> Unit = {}


    // Convert a single row in the CSV file
    private fun handleRecord(
        allTasks: MutableList<TaskListItem>,
        parseErrors: MutableList<String>,
        allScheduledTasks: MutableList<TaskListItem>,
        allTaskLists: MutableList<TaskList>,
        allSchedules: MutableList<TaskSchedule>,
        allSharedPrefs: MutableList<Pair<String, Any?>>,
        record: List<String>,
    ): Boolean {
        // A row with no fields is skipped by returning true. Tags not matched below are also
        // accepted and returned as true, but nothing from them is stored.
        when (record.getOrNull(0) ?: return true) {
            "TASK" -> {
                // A row that fails to parse is recorded in parseErrors, and false is handed back
                // to readCsvFile. Any entry in parseErrors later stops the whole import.
                val task = parseTask(record)
                if (task == null) {
                    parseErrors.add("Unable to parse task: " + record.toString())
                    return false
                } else {
                    allTasks += task
                }
            }
            "SCHEDULE" -> {
                val schedule = parseSchedule(record)
                if (schedule == null) {
                    parseErrors.add("Unable to parse schedule: " + record.toString())
                    return false
                } else {
                    allSchedules += schedule
                }
            }
            "LIST" -> {
                val taskList = parseTaskList(record)
                if (taskList == null) {
                    parseErrors.add("Unable to parse task list: " + record.toString())
                    return false
                } else {
                    allTaskLists += taskList
                }
            }
            "SCHEDULE_TASK" -> {
                // SCHEDULE_TASK rows use the same column layout as TASK rows but are kept in their
                // own list, so they are written separately from ordinary tasks.
                val task = parseTask(record)
                if (task == null) {
                    parseErrors.add("Unable to parse task content for schedule: " + record.toString())
                    return false
                } else {
                    allScheduledTasks += task
                }
            }
            "SP" -> {
                val sp = parseSharedPref(record)
                if (sp == null) {
                    parseErrors.add("Unable to parse shared pref: " + record.toString())
                    return false
                } else {
                    allSharedPrefs += sp
                }
            }
        }

        return true
    }

    /**
     * Fields start at index 1 because index 0 holds the row tag, and each field++ moves to the
     * next column. A missing or non-numeric id, a missing cron or type, or an unparsable added
     * date rejects the row. An absent or unparsable retired date falls back to null.
     */
    private fun parseSchedule(record: List<String>): TaskSchedule? {
        var field = 1
        val scheduleId = record.getOrNull(field++)?.toLongOrNull() ?: return null
        val cron = record.getOrNull(field++) ?: return null
        val type = record.getOrNull(field++) ?: return null
        val scheduledTaskId = record.getOrNull(field++)?.toLongOrNull() ?: return null
        val dateAdded = LocalDateParser.INSTANCE.parseOrDefault(record.getOrNull(field++),null) ?: return null
        val dateRetired = LocalDateParser.INSTANCE.parseOrDefault(record.getOrNull(field++),null)
        return TaskSchedule(scheduleId,cron,type,scheduledTaskId,dateAdded,dateRetired)
    }

    /**
     * For example, SP,theme,true,Boolean gives ("theme", true), and SP,tags,a;b,StringSet gives
     * ("tags", {"a","b"}). SP,count,12x,Integer is rejected, as is any unknown type name. A
     * missing value column is kept as null for String and StringSet.
     */
    private fun parseSharedPref(record: List<String>): Pair<String, Any?>? {
        // <SP Key Value(OR SetEntries separated by ;) Type>
        var field = 1
        val prefKey = record.getOrNull(field++) ?: return null
        val value = record.getOrNull(field++)
        val type = record.getOrNull(field++) ?: return null
        val converted = when (type) {
            "String" -> {
                prefKey to value
            }

            "Integer" -> {
                val intValue = value?.toIntOrNull() ?: return null
                prefKey to intValue
            }

            "Long" -> {
                val longValue = value?.toLongOrNull() ?: return null
                prefKey to longValue
            }

            "Float" -> {
                val floatValue = value?.toFloatOrNull() ?: return null
                prefKey to floatValue
            }

            "Boolean" -> {
                // Any text other than "true" (in any letter case) reads as false rather than
                // failing. Only a missing column rejects the row.
                val booleanValue = value?.toBoolean() ?: return null
                prefKey to booleanValue
            }

            "StringSet" -> {
                val setEntries = value?.split(";")?.toSet()
                prefKey to setEntries
            }

            else -> null
        }

        return converted
    }

    /**
     * After the tag, the row needs an id, a parsable date and a type, in that order. Otherwise it
     * yields null.
     */
    private fun parseTaskList(record: List<String>): TaskList? {
        var field = 1
        val taskListId = record.getOrNull(field++)?.toLongOrNull() ?: return null
        val forDate = LocalDateParser.INSTANCE.parseOrDefault(record.getOrNull(field++),null) ?: return null
        val type = record.getOrNull(field++) ?: return null
        return TaskList(taskListId, forDate, type)
    }

    /**
     * After the tag, the required columns are the id, escaped description, completion flag, type,
     * parent list id and display order. The remaining columns are optional: a missing reminder
     * time, shown date-time or schedule id becomes null, a missing dismissed flag becomes false,
     * and a missing priority becomes 0. This lets shorter rows still parse.
     */
    private fun parseTask(record: List<String>): TaskListItem? {
        var field = 1
        val taskId = record.getOrNull(field++)?.toLongOrNull() ?: return null
        val description = CsvWriter.INSTANCE.unescapeCsv(record.getOrNull(field++)) ?: return null
        val isComplete = record.getOrNull(field++)?.toBoolean() ?: return null
        val type = record.getOrNull(field++) ?: return null
        val parentListId = record.getOrNull(field++)?.toLongOrNull() ?: return null
        val displayOrder = record.getOrNull(field++)?.toIntOrNull() ?: return null
        val reminderTime =
            LocalTimeParser.INSTANCE.parseOrDefault(record.getOrNull(field++), null)
        val reminderShownDateTime =
            LocalDateTimeParser.INSTANCE.parseOrDefault(record.getOrNull(field++), null)
        // Comparing with true turns a missing column into false instead of rejecting the row.
        val reminderDismissed = record.getOrNull(field++)?.toBoolean() == true
        val priority = record.getOrNull(field++)?.toIntOrNull() ?: 0
        val scheduleId = record.getOrNull(field++)?.toLongOrNull()
        return TaskListItem(
            taskId,
            description,
            isComplete,
            type,
            parentListId,
            displayOrder,
            reminderTime,
            reminderShownDateTime,
            reminderDismissed,
            priority,
            scheduleId
        )
    }

    /**
     * runResumeCheck is set to false before the picker is launched. The picker offers only
     * openable text documents, with the CSV MIME types passed as extras.
     */
    private fun openFilePicker() {
        activity.runResumeCheck = false
        val openCsvIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            setType("text/*")
            putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("text/csv", "text/comma-separated-values")
            )
        }
        filePicker.launch(openCsvIntent)
    }

    private fun onFilePicked(result: ActivityResult) {
        // A cancelled picker returns no data, so a null URI means nothing was chosen and only a
        // toast is shown.
        val pickedUri = result.data?.data
        if (pickedUri == null) {
            Toast.makeText(activity, R.string.import_no_file, Toast.LENGTH_LONG).show()
        } else {
            // Because the coroutine runs on lifecycleScope, it is cancelled when the activity is
            // destroyed.
            importJob = activity.lifecycleScope.launch {
                importFile(pickedUri)
                // This runs on the main thread after importFile returns, whatever the outcome, so
                // the settings screen can leave its in-progress state.
                onImportFinished()
            }
        }
    }

    private suspend fun importFile(uri: Uri?) {
        onImportStarted()

        withContext(Dispatchers.IO) {
            // A null URI reads nothing, although onImportStarted has already run and
            // onImportFinished will still run.
            if (uri == null) return@withContext

            val importedTasks = mutableListOf<TaskListItem>()
            val parseErrors = mutableListOf<String>()
            val importedScheduledTasks = mutableListOf<TaskListItem>()
            val importedTaskLists = mutableListOf<TaskList>()
            val importedSchedules = mutableListOf<TaskSchedule>()
            val importedSharedPrefs = mutableListOf<Pair<String, Any?>>()


            // readCsvFile passes each row to handleRecord, which fills the local lists above. The
            // cast assumes that rows arrive as lists of strings.
            val result = CsvWriter.INSTANCE.readCsvFile(
                activity,
                uri,
            ) { record ->
                handleRecord(
                    importedTasks,
                    parseErrors,
                    importedScheduledTasks,
                    importedTaskLists,
                    importedSchedules,
                    importedSharedPrefs,
                    record as List<String>
                )
            }

            // Show an error if the parser returned its failure code
            if (result == 3) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(activity, R.string.import_parse_failed, Toast.LENGTH_LONG).show()
                }
            } else if (parseErrors.isNotEmpty() || importedTaskLists.isEmpty()
                || importedTasks.isEmpty()
            ) {
                // Report back the parsing errors/missing records
                withContext(Dispatchers.Main) {
                    showInfoDialog()
                }
            } else {
                // Still runs on the IO dispatcher, so the database and preference writes stay off
                // the main thread.
                importRecords(
                    importedTaskLists,
                    importedTasks,
                    importedScheduledTasks,
                    importedSchedules,
                    importedSharedPrefs
                )
            }
        }
    }

    private suspend fun importRecords(
        importedTaskLists: MutableList<TaskList>,
        importedTasks: MutableList<TaskListItem>,
        importedScheduledTasks: MutableList<TaskListItem>,
        importedSchedules: MutableList<TaskSchedule>,
        importedSharedPrefs: MutableList<Pair<String, Any?>>
    ) {
        // Replace the saved data with the imported records

        try {
            // Room applies everything inside withTransaction together or not at all. If the
            // coroutine was cancelled before the end of the block, the thrown exception rolls the
            // transaction back and the catch below shows the failure dialog.
            val db = TaskListRoomDatabase.getDatabase(activity.applicationContext)
            db.withTransaction {

                // The existing rows are deleted before the imported ones are inserted, so the
                // import replaces the data instead of merging with it. The scheduled task list id
                // in AppPreferences is also set to null as part of this reset.
                db.taskListDao.deleteAllSchedules()
                db.taskReminderDao.deleteAll()


                AppPreferences.setScheduledTaskListId(null)

                db.taskListDao.deleteSchedules(importedTaskLists)
                db.taskScheduleDao.insertAll(importedScheduledTasks)
                db.taskReminderDao.insertAll(importedSchedules)
                db.taskScheduleDao.insertAll(importedTasks)

                if (!coroutineContext.isActive) {
                    throw Exception()
                }
            }
            // Preferences are written only after the transaction has committed, so a rolled-back
            // import leaves them unchanged.
            writeSharedPrefs(importedSharedPrefs)
            // These values are set after writeSharedPrefs has reloaded AppPreferences from the
            // imported settings. PrepForTodayWorker is then run manually.
            AppPreferences.lastDateAppOpened = LocalDate.now()
            AppPreferences.setLastDateRemindersScheduledFor(null)
            PrepForTodayWorker.runManually(activity)

            // Toasts and the callback run on the main thread. onImportDone is reached only along
            // this success path.
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, R.string.import_succeeded, Toast.LENGTH_LONG).show()
                ProductCatalog.getInstance().refresh()
                onImportDone()
            }
        } catch (e: Exception) {
            // Report back that we failed
            withContext(Dispatchers.Main) {
                showInfoDialog()
            }
        }
    }

    /**
     * editor.clear() removes every existing key first, so settings that are absent from the file
     * do not survive the import. All the puts are saved together by apply(). initPreferences then
     * reloads AppPreferences from the result.
     */
    private fun writeSharedPrefs(importedSharedPrefs: List<Pair<String, Any?>>) {
        val prefs =
            PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)

        // Save the imported settings
        val editor = prefs.edit()
        editor.clear()
        importedSharedPrefs.forEach {
            // Based on the shared preference type, supply it to the editor
            when (it.second) {
                is Boolean -> editor.putBoolean(it.first, it.second as Boolean)
                // A null value can only come from a String or StringSet row with no value column,
                // and it is stored as a null string.
                null -> {
                    editor.putString(it.first, it.second as String?)
                }

                is String -> {
                    editor.putString(it.first, it.second as String)
                }

                is Long -> {
                    editor.putLong(it.first, it.second as Long)
                }

                is Int -> {
                    editor.putInt(it.first, it.second as Int)
                }

                is Float -> {
                    editor.putFloat(it.first, it.second as Float)
                }

                is Set<*> -> {
                    // Sets come only from StringSet rows, whose entries are the strings produced
                    // by split.
                    editor.putStringSet(it.first, it.second as? Set<String>)
                }
            }

        }
        editor.apply()
        AppPreferences.initPreferences(activity.applicationContext)
    }

    /**
     * Used both for rejected files and for failed writes. Email addresses in the message become
     * links.
     */
    private fun showInfoDialog() {
        val dialogBody = SpannableString(activity.getText(R.string.import_failed_message))
        Linkify.addLinks(dialogBody, Linkify.EMAIL_ADDRESSES)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.import_failed_title)
            .setMessage(dialogBody)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .create()
        // Make the links in the message clickable
        dialog.setOnShowListener {
            // The message view can only be looked up once the dialog is shown, so the movement
            // method is set in the show listener. Without it, taps on the link spans would do
            // nothing.
            val messageView = dialog.findViewById<TextView>(android.R.id.message)
            messageView?.movementMethod = LinkMovementMethod.getInstance()
            messageView?.linksClickable = true
            messageView?.isClickable = true
        }
        dialog.show()
    }

    /**
     * Asks the user to confirm before picking a file to restore from.
     */
    fun showRestoreDialog() {
        // Pressing Cancel and dismissing the dialog both show the same canceled toast. Only the
        // positive button continues to the file picker.
        AlertDialog.Builder(activity)
            .setTitle(
                TitleSpanFactory.instance.iconTitle(
                    activity,
                    R.drawable.restore_icon,
                    R.string.restore_title,
                    null
                )
            )
            .setMessage(R.string.restore_confirm_message)
            .setPositiveButton(R.string.restore_confirm) { _, _ -> openFilePicker() }
            .setNegativeButton(R.string.cancel) { _, _ ->
                Toast.makeText(activity, R.string.import_canceled, Toast.LENGTH_LONG).show()
            }
            .setOnCancelListener {
                Toast.makeText(activity, R.string.import_canceled, Toast.LENGTH_LONG).show()
            }
            .show()
    }


}
