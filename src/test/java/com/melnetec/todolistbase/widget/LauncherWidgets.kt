/*
 * Stands in for a home screen launcher for widget tests. place switches Android 15's remote
 * adapter conversion off and has Robolectric recreate views on every update. It then creates a
 * task list widget. view measures and lays out that widget at 600 by 900 pixels so its ListView
 * makes rows, and rows and shown read those rows. place must run before view. Manager turns
 * partial updates into whole ones.
 */
package com.melnetec.todolistbase.widget

import android.appwidget.AppWidgetManager
import android.appwidget.flags.FakeFeatureFlagsImpl
import android.appwidget.flags.FeatureFlags
import android.appwidget.flags.Flags
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import com.melnetec.todolistbase.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/** The home screen's launcher, as far as the widget tests need it. */
object LauncherWidgets {

    /**
     * Taken again on each use, for the current test's application.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))

    /** Places a task list widget (its onUpdate runs) and returns its id. */
    fun place(): Int {
        // Robolectric's launcher fills a list through its RemoteViewsService, as Android did before 15;
        // 15 converts the list in the system's widget service, which Robolectric has not.
        Flags::class.java.getDeclaredField("FEATURE_FLAGS").run {
            // Makes the static field readable and writable whatever its visibility. The
            // replacement wraps the current flags with just the one flag turned off.
            isAccessible = true
            set(null, FakeFeatureFlagsImpl(get(null) as FeatureFlags).apply { setFlag(Flags.FLAG_REMOTE_ADAPTER_CONVERSION, false) })
        }
        // It applies each update to a new widget view, so the list finds its host.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        // The widget's id is what view, and the tests, use to find it again.
        return widgets.createWidget(TaskListWidgetProvider::class.java, R.layout.task_list_widget)
    }

    /** The widget as a launcher lays it out. */
    fun view(widgetId: Int): View = widgets.getViewFor(widgetId).apply {
        // Exact sizes in pixels, then a layout at the origin, so the ListView lays out the rows
        // that fit.
        measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(900, MeasureSpec.EXACTLY))
        layout(0, 0, 600, 900)
    }

    /**
     * Only rows laid out within the 900 pixels are returned.
     */
    fun rows(widget: View) = widget.findViewById<ListView>(R.id.widgetListView).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    fun shown(widget: View) = rows(widget).map { it.findViewById<TextView>(R.id.widgetTaskText).text.toString() }

    /**
     * Robolectric has no widget service, so a partial update reached no widget. The provider's
     * partial update carries all of the widget's views, so it is applied as a whole update.
     */
    @Implements(AppWidgetManager::class)
    class Manager : ShadowAppWidgetManager() {
        @Implementation
        fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) = updateAppWidget(appWidgetId, views)
    }
}
