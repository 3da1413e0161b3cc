/*
 * Runs a home screen list widget. It builds each widget's RemoteViews, binds the list to
 * TaskListRemoteViewsService, and handles the broadcasts that its own intents send back. The
 * companion builds the launch intents, the row-tap broadcast template and the reload action.
 * onUpdate replaces each widget's views, and the reload action partially rebuilds every placed
 * widget. The check/uncheck action saves a task's completion and then makes every widget refetch
 * its rows.
 */
package com.melnetec.todolistbase.widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.RemoteViews
import app.releasenotes.PendingIntentFlags
import app.repository.ScheduleRepository
import app.res3.AppPreferences
import app.res3.ThemeHelper
import app.ui.util.ContextExtensionsKt.getThemeColor
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.R
import com.melnetec.todolistbase.redesign.MainCalendarActivity
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * App widget provider for the home screen task list widget. Note that the "provider" here is NOT
 * a content provider.
 */

class TaskListWidgetProvider : AppWidgetProvider() {
    /**
     * These functions only build intents or notify widgets, and they keep no mutable state, so
     * callers need no provider instance.
     */
    companion object WidgetIntents {
        /** Java and Kotlin callers also reach these through the static field `intents`. */
        @JvmField
        val intents: WidgetIntents = this

        /**
         * No action is set here, while onReceive routes on action. When such an intent fills in a
         * list row, the action comes from the template set in bindAdapterIntents, because fill-in
         * extras merge into that template broadcast.
         */
        private fun buildTaskIntent(context: Context, taskId: Long, isTaskComplete: Boolean): Intent {
            val taskIntent = Intent(context, TaskListWidgetProvider::class.java).apply {
                putExtra("com.melnetec.todolistbase.ACTION_CHECK_UNCHECK_TASK", taskId)
                putExtra("taskId", taskId)
                putExtra("isTaskComplete", isTaskComplete)
            }
            return taskIntent
        }

        /**
         * Both variants use request code 0, but they still give two separate PendingIntents. Their
         * actions differ, and intent matching compares actions but ignores extras.
         */
        private fun buildLaunchPendingIntent(context: Context, launchGetTheWidgetFlow: Boolean = false): PendingIntent {
            val launchIntent = Intent(context, MainCalendarActivity::class.java).apply {
                putExtra("launchGetTheWidgetFlow", launchGetTheWidgetFlow)
                action = if (launchGetTheWidgetFlow) {
                    "com.melnetec.todolistbase.ACTION_LAUNCH_APP_THEN_GET_WIDGET_FLOW"
                } else {
                    "com.melnetec.todolistbase.ACTION_LAUNCH_APP"
                }
            }
            val launchPendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntentFlags.instance.pendingIntentFlagsForApi23)
            return launchPendingIntent
        }

        /**
         * "appWidgetId" is the key behind AppWidgetManager.EXTRA_APPWIDGET_ID. In this class it
         * serves only as the template for list-row taps.
         */
        private fun buildBroadcastPendingIntent(context: Context, appWidgetId: Int, action: String): PendingIntent {
            val updateIntent = Intent(context, TaskListWidgetProvider::class.java).apply {
                this.action = action
                putExtra("appWidgetId", appWidgetId)
            }
            val broadcastPendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntentFlags.instance.pendingIntentFlagsForApi31)
            return broadcastPendingIntent
        }

        /**
         * "appWidgetIds" is the EXTRA_APPWIDGET_IDS key. An ACTION_APPWIDGET_UPDATE built here
         * would therefore reach onUpdate through super.onReceive with every placed id. With no
         * widget placed, the array is empty.
         */
        fun buildActionIntent(context: Context, action: String): Intent {
            val intent = Intent(context, TaskListWidgetProvider::class.java).apply {
                this.action = action
                putExtra("appWidgetIds", AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, TaskListWidgetProvider::class.java)))
            }
            return intent
        }

        fun buildCompleteTaskIntent(context: Context, taskId: Long): Intent = buildTaskIntent(context, taskId, true)
        fun buildIncompleteTaskIntent(context: Context, taskId: Long): Intent = buildTaskIntent(context, taskId, false)

        fun sendReloadBroadcast(application: Application) {
            application.sendBroadcast(buildActionIntent(application, "com.melnetec.todolistbase.ACTION_RELOAD_WIDGET"))
        }

        /**
         * This makes each list fetch its rows again and leaves the header, colors and premium lock
         * untouched. With no widget placed, it does nothing.
         */
        fun notifyAllWidgetsDataChanged(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, TaskListWidgetProvider::class.java))
            appWidgetIds.forEach { widgetId ->
                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widgetListView)
            }
        }

    }

    private fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.task_list_widget)
        bindAdapterIntents(context, appWidgetId, views)
        bindHeader(context, views)
        applyTheme(context, views)
        return views
    }

    private fun bindAdapterIntents(context: Context, appWidgetId: Int, views: RemoteViews) {
        val serviceIntent = Intent(context, TaskListRemoteViewsService::class.java)
        serviceIntent.putExtra("appWidgetId", appWidgetId)
        // Intent matching ignores extras. Without this data URI, every widget's service intent
        // would look equal and could share one list factory. The URI encodes the extra, so widget
        // 5 and widget 7 get different data.
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        // A non-premium widget gets no remote adapter. Its list stays empty, so the empty view
        // shows the locked message, and a tap on it opens the get-the-widget flow.
        if (AppPreferences.isPremium) {
            views.setRemoteAdapter(R.id.widgetListView, serviceIntent)
            views.setTextViewText(
                R.id.emptyWidgetListView,
                context.getString(R.string.task_list_widget_empty_message)
            )
            views.setOnClickPendingIntent(
                R.id.emptyWidgetListView,
                buildLaunchPendingIntent(context, false)
            )
        } else {
            views.setTextViewText(
                R.id.emptyWidgetListView,
                context.getString(R.string.task_list_widget_locked_message)
            )
            views.setOnClickPendingIntent(
                R.id.emptyWidgetListView,
                buildLaunchPendingIntent(context, true)
            )
        }
        // The empty view stands in whenever the list has no items. This covers both a premium user
        // with no tasks and the locked widget.
        views.setEmptyView(R.id.widgetListView, R.id.emptyWidgetListView)
        // A tap on a row sends this broadcast, merged with that row's fill-in intent.
        views.setPendingIntentTemplate(
            R.id.widgetListView, buildBroadcastPendingIntent(
            context, appWidgetId, "com.melnetec.todolistbase.ACTION_CHECK_UNCHECK_TASK")
        )
    }

    private fun bindHeader(context: Context, views: RemoteViews) {
        views.setTextViewText(R.id.widgetListViewHeader, "Today's Tasks")
        // A tap on the container outside any child with its own click handler opens the calendar
        // screen normally.
        views.setOnClickPendingIntent(
            R.id.widgetContainer, buildLaunchPendingIntent(context)
        )
    }

    private fun applyTheme(context: Context, views: RemoteViews) {
        // A "_transparent" theme draws the header and the list without a background.
        fun background(attr: Int) = if (ThemeHelper.isTransparent(AppPreferences.theme)) Color.TRANSPARENT else getThemeColor(context, attr, 0)
        views.setInt(
            R.id.widgetContainer, "setBackgroundColor", android.R.color.transparent
        )
        // The header text uses the light text color whatever the theme. Only the backgrounds
        // follow the transparent setting.
        views.setTextColor(
            R.id.widgetListViewHeader, getThemeColor(context, R.attr.textColorLight, 0)
        )
        views.setInt(
            R.id.widgetListViewHeader,
            "setBackgroundColor",
            background(R.attr.widgetHeaderBackgroundColor)
        )
        views.setInt(
            R.id.emptyWidgetListView,
            "setBackgroundColor",
            background(R.attr.widgetContentBackgroundColor)
        )
        views.setTextColor(
            R.id.emptyWidgetListView,
            getThemeColor(context, R.attr.textColor, 0)
        )
        views.setInt(
            R.id.widgetListView, "setBackgroundColor",
            background(R.attr.widgetContentBackgroundColor)
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, TaskListWidgetProvider::class.java)
        // The ids are read for every action. Both custom branches then act on all placed widgets,
        // not only on the one that was tapped.
        val appWidgetIds: IntArray = widgetManager.getAppWidgetIds(thisWidget)

        when (intent.action) {
            "com.melnetec.todolistbase.ACTION_CHECK_UNCHECK_TASK" -> {
                // The broadcast stays open until the change is saved, so Android keeps the process.
                val pendingResult = goAsync()
                // MainScope runs on the main thread. invokeOnCompletion finishes the pending
                // result whether the job completes, fails or is cancelled.
                MainScope().launch {
                    val taskId = intent.extras?.getLong("taskId")!!
                    val isComplete = intent.extras?.getBoolean("isTaskComplete")!!
                    // A change from the widget carries source "widget": the open screens reload it,
                    // today's notifications and the task's reminder follow.
                    ScheduleRepository.withRepository(context) {
                        // The update is announced only when markComplete returns a non-null value.
                        markComplete(taskId, isComplete)?.let { MainApplication.notifyTaskUpdated(context, "widget", it, LocalDate.now()) }
                    }
                    // Every widget refetches its rows after the repository block, not just the
                    // widget that was tapped.
                    widgetManager.notifyAppWidgetViewDataChanged(
                        appWidgetIds,
                        R.id.widgetListView
                    )
                }.invokeOnCompletion { pendingResult.finish() }
            }
            "com.melnetec.todolistbase.ACTION_RELOAD_WIDGET" -> {
                // This runs before any views are built, and buildRemoteViews reads theme colors
                // for them.
                ThemeHelper.applyTheme(context)
                appWidgetIds.forEach { appWidgetId ->
                    widgetManager.partiallyUpdateAppWidget(appWidgetId, buildRemoteViews(context, appWidgetId))
                    widgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widgetListView)
                }
            }
            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Only the ids the system passes are rebuilt. updateAppWidget replaces each widget's views
        // outright.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        ThemeHelper.applyTheme(context)

        appWidgetIds.forEach { appWidgetId ->
            appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, appWidgetId))
        }
    }
}
