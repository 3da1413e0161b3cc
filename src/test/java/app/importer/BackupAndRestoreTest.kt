/*
 * Robolectric tests of the Settings backup and restore row, driven through its buttons, dialogs,
 * the chooser intent and a registered content stream. backUp taps the backup button, waits for its
 * dialog, confirms it and returns the chooser intent. restore taps restore, confirms, hands back
 * the picked uri as an activity result and waits for a toast or a dialog. rows snapshots three
 * tables, so a restore can be compared with the state at backup time. The database is closed after
 * each test, so the next one opens it anew.
 */
package app.importer

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.repository.AbstractTaskRepository
import app.tasks2.TaskListItem
import com.melnetec.todolistbase.LauncherScreen
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import com.melnetec.todolistbase.view.SettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import y2.TaskRepository
import java.io.File
import java.io.InputStream
import java.time.LocalDate

/**
 * Backup and restore: Settings' backup row shares the backup CSV, and restoring it over the app's own data
 * (a weekly task included) brings the backup back; a file without tasks is refused.
 */
@RunWith(RobolectricTestRunner::class)
class BackupAndRestoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()

    @After
    fun close() = TaskListRoomDatabase.closeDatabase()

    /**
     * Confirms the latest dialog and settles queued work; used for both the backup note and the
     * restore confirmation.
     */
    private fun tapDialogButton() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LauncherScreen.settle()
    }

    /** Taps "Back up", then OK on the first backup's note; the shared file's uri from the chooser. */
    private fun backUp(settings: SettingsActivity): Intent {
        // The phone has an app that takes shared files.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("text/csv"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Send" } })
        // In this row the confirm button is the Back up action.
        settings.findViewById<View>(R.id.syncConfirmButton).performClick()
        // While the file is written, the row offers to cancel.
        assertEquals(listOf("In progress…", "Cancel"), LauncherScreen.shownText(settings.findViewById(R.id.backupAndRestoreView)))
        // Polled rather than settled once, as the dialog appears only after that work completes.
        LauncherScreen.settleUntil { ShadowDialog.getLatestDialog() is AlertDialog } // the backup's file work runs on Dispatchers.IO
        tapDialogButton()
        // The next started activity is the share chooser, launched once the note is confirmed.
        return shadowOf(settings).nextStartedActivity
    }

    /**
     * The file's uri sits in the chooser's wrapped EXTRA_INTENT under EXTRA_STREAM; if either is
     * absent the !! fails the test.
     */
    private fun sharedUri(chooser: Intent) = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!

    @Test
    fun backUpSharesTheCsvAndTheFooterReadsToday() {
        val launcher = LauncherScreen.launch()
        shadowOf(launcher).clickMenuItem(R.id.settings)
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val row = screen.get().findViewById<View>(R.id.backupAndRestoreView)
        // Before any backup the footer reads the never-backed-up text.
        assertEquals(listOf("Backup and restore", "Restore", "Back up", "Never backed up"), LauncherScreen.shownText(row))

        val chooser = backUp(screen.get())
        assertEquals("Share backup", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals("content://com.melnetec.todolist.fileprovider/backup/todo-list-data-backup-$today.csv", sharedUri(chooser).toString())
        // The footer is checked only after resume, where it reads today's backup.
        screen.pause().resume() // back from the chooser
        assertEquals(listOf("Backup and restore", "Restore", "Back up", "Last backup: today"), LauncherScreen.shownText(row))
    }

    /** Taps "Restore", confirms, and picks the document [uri] whose content is [content]. */
    private fun restore(uri: Uri, content: InputStream) {
        // A new screen each time, as the restart after a restore makes one.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // In this row the cancel button is the Restore action. Its dialog is confirmed before the
        // document picker is started.
        settings.findViewById<View>(R.id.syncCancelButton).performClick()
        tapDialogButton()
        // Registered before the result arrives, so the restore reads these bytes when it opens the
        // uri.
        shadowOf(context.contentResolver).registerInputStream(uri, content)
        // Counting toasts first lets the wait stop on a new toast (success) or a showing dialog
        // (refusal).
        val toasts = ShadowToast.shownToastCount()
        shadowOf(settings).receiveResult(shadowOf(settings).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        LauncherScreen.settleUntil { ShadowToast.shownToastCount() > toasts || ShadowDialog.getLatestDialog().isShowing }
    }

    /**
     * Collects getAll of the list, schedule and reminder DAOs into one list, so a single equality
     * check compares all three tables.
     */
    private fun rows() = TaskListRoomDatabase.getDatabase(context).run {
        runBlocking { listOf(getTaskListDao().getAll(), getTaskScheduleDao().getAll(), getTaskReminderDao().getAll()) }
    }

    @Test
    fun restoreOverTheAppsDataBringsBackTheBackupAndAFileWithoutTasksIsRefused() {
        val repository = TaskRepository(context)
        // The first slot of today's list gets a description and a weekly schedule from today, so
        // the backup holds a repeating task.
        val task = runBlocking {
            AbstractTaskRepository.getInstance(context).ensureTasksFor(today)
            val slot = AbstractTaskRepository.getInstance(context).loadSchedule(today)!!.tasks.minBy { it.displayOrder }
            TaskListItem(slot).apply { description = "Water plants" }.also { repository.scheduleTask(it, today, "weekly", today) }
        }
        // State at backup time; the later edit must be undone by the restore.
        val backup = rows()
        val uri = sharedUri(backUp(Robolectric.buildActivity(SettingsActivity::class.java).setup().get()))
        // Changed after the backup, so rows() matches the backup again only if the restore really
        // replaces the data.
        runBlocking { repository.saveTask(TaskListItem(task).apply { description = "Changed" }) }

        // The backup file is read from the cache's backup folder, named by the uri's last segment.
        restore(uri, File(context.cacheDir, "backup/${uri.lastPathSegment}").inputStream())
        assertEquals("Backup restored", ShadowToast.getTextOfLatestToast())
        assertEquals(backup, rows())

        // A CSV holding only a list line and no task lines, which the restore must refuse.
        restore(Uri.parse("content://com.melnetec.todolist.fileprovider/backup/no-tasks.csv"), "\"LIST\",\"1\",\"$today\",\"135_LIST\"".byteInputStream())
        val refusal = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(context.getString(R.string.import_failed_message), refusal)
        // The refused file leaves the database as the earlier restore left it.
        assertEquals(backup, rows())
    }
}
