/*
 * Feeds a home-screen collection widget with today's tasks. onDataSetChanged loads today's
 * schedule from the task repository, keeps the tasks that have a description, sorts them by
 * displayOrder and caches the list. getViewAt builds each row from that cached list, and its tick
 * gets a fill-in intent that the host merges with the provider's template.
 */
package com.melnetec.todolistbase.widget

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.repository.AbstractTaskRepository
import app.res3.AppPreferences
import app.tasks2.TaskListItem
import app.ui.util.ContextExtensionsKt.getThemeColor
import com.melnetec.todolistbase.R
import java.time.LocalDate
import kotlinx.coroutines.runBlocking

/**
 * The widget's list: today's written tasks in their order, each a row with its text and a tick
 * whose fill-in intent the provider's check/uncheck template completes.
 */
class TaskListRemoteViewsFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Replaced whole on each load; getCount, getViewAt and getItemId all read this one list, so
     * they agree between loads.
     */
    private var tasks = emptyList<TaskListItem>()

    override fun onCreate() = onDataSetChanged()

    // The host calls this off the main thread, on each data-changed notice.
    override fun onDataSetChanged() {
        // runBlocking waits for the repository on this worker thread; a null schedule gives an
        // empty list and so no rows.
        tasks = runBlocking { AbstractTaskRepository.getInstance(context).loadSchedule(LocalDate.now()) }
            ?.tasks.orEmpty().filter { it.hasDescription() }.sortedBy { it.displayOrder }
    }

    override fun getViewAt(position: Int): RemoteViews {
        val task = tasks[position]
        return RemoteViews(context.packageName, R.layout.task_list_widget_item).apply {
            setTextViewText(R.id.widgetTaskText, task.description)
            // The size is 16 sp times the widget scaling preference; a factor of 1.5 gives 24 sp.
            setTextViewTextSize(R.id.widgetTaskText, TypedValue.COMPLEX_UNIT_SP, 16f * AppPreferences.textScalingWidget)
            setTextColor(R.id.widgetTaskText, getThemeColor(context, R.attr.textColor, 0))
            setImageViewResource(R.id.widgetTaskCheck,
                if (task.isComplete) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
            // A done task's tick sends the incomplete intent and an open task's tick the complete
            // intent, so each tap flips the state.
            setOnClickFillInIntent(R.id.widgetTaskCheck, if (task.isComplete)
                TaskListWidgetProvider.buildIncompleteTaskIntent(context, task.id) else TaskListWidgetProvider.buildCompleteTaskIntent(context, task.id))
        }
    }

    override fun getCount() = tasks.size

    override fun getItemId(position: Int) = tasks[position].id

    /**
     * Ids are task ids, so the host can keep rows matched to tasks across reloads.
     */
    override fun hasStableIds() = true

    override fun getViewTypeCount() = 1

    /**
     * Null lets the host show its default loading row.
     */
    override fun getLoadingView(): RemoteViews? = null

    override fun onDestroy() {}
}
