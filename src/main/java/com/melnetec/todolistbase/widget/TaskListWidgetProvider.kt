package com.melnetec.todolistbase.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.melnetec.todolistbase.R

/**
 * The home-screen widget of today's tasks. Only the entry points the app calls are here: a reload
 * broadcast (after a purchase or a settings change) and the "data changed" notice to every placed
 * widget (after a task change). The widget's own views are drawn by its RemoteViews, not here.
 */
class TaskListWidgetProvider : AppWidgetProvider() {

    /** Kept as an object of its own so Java callers reach it through the static field `intents`. */
    class WidgetIntents {
        fun notifyAllWidgetsDataChanged(context: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, TaskListWidgetProvider::class.java))
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widgetListView)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_RELOAD_WIDGET) {
            intents.notifyAllWidgetsDataChanged(context)
        } else {
            super.onReceive(context, intent)
        }
    }

    companion object {
        const val ACTION_RELOAD_WIDGET = "com.melnetec.todolistbase.ACTION_RELOAD_WIDGET"

        @JvmField
        val intents = WidgetIntents()

        fun sendReloadBroadcast(application: Application) {
            application.sendBroadcast(Intent(application, TaskListWidgetProvider::class.java).apply {
                action = ACTION_RELOAD_WIDGET
            })
        }

        fun notifyAllWidgetsDataChanged(context: Context) = intents.notifyAllWidgetsDataChanged(context)
    }
}
