/*
 * Launches the app through LauncherScreen and prints what the screen holds rather than asserting
 * anything. It finds the day's task list by walking the view tree, records the highest adapter
 * position laid out before any scroll, scrolls to the last item and prints only rows past that
 * position. The same rows are therefore not printed twice.
 */
package com.melnetec.todolistbase

import android.view.View
import android.view.ViewGroup
import com.melnetec.todolistbase.redesign.TaskListRecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app: `mvn -B test -Dtest=StartApp`. Prints the text the launcher screen shows, writes
 * target/start.png (a phone of 360 x 640 dp), then prints the day's rows that a scroll brings up.
 * Not a test of its own (surefire's default names leave it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = LauncherScreen.launch()
        println("== ${activity.javaClass.name}")
        LauncherScreen.shownText(activity.window.decorView).forEach { println(it) }
        val png = File("target/start.png")
        LauncherScreen.writePng(activity, png)
        println("== picture: ${png.absolutePath}")
        // The day's list lays out only the rows its height holds; scrolled to its end, it shows the rest.
        val list = dayList(activity.window.decorView)!!
        // This is the highest adapter position among the rows laid out before the scroll. After
        // the scroll, only rows above it count as new.
        val shown = (0 until list.childCount).maxOf { list.getChildAdapterPosition(list.getChildAt(it)) }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The scroll takes effect only once the pending layout runs, so the children are read
        // after settling.
        LauncherScreen.settle()
        println("== the list scrolled to its end:")
        (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildAdapterPosition(it) > shown }
            .forEach { row -> LauncherScreen.shownText(row).forEach { println(it) } }
    }

    /**
     * A depth-first search in which a view is tested before its children, and the first
     * TaskListRecyclerView met wins. It returns null when there is none, and the !! above then
     * throws.
     */
    private fun dayList(view: View): TaskListRecyclerView? = view as? TaskListRecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { dayList(group.getChildAt(it)) } }
}
