/*
 * Starts the app's launcher activity for the tests and inspects what it shows. launch first
 * touches every content provider the manifest declares, then builds and sets up the launcher
 * activity, settles, and keeps its controller for later lifecycle calls. settle alternates idling
 * the main looper with short sleeps, so background threads can post their results. shownText and
 * find walk the view tree in child order and skip views that are not shown.
 */
package com.melnetec.todolistbase

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * The start, as a phone would do it: the launcher activity named by the manifest, created with the
 * Application the manifest names (Robolectric makes that one), set up and laid out; then the text
 * it shows and a picture of it. Used by [StartApp].
 */
object LauncherScreen {

    /** The manifest's launcher activity class, or null while the manifest names none. */
    fun launcherClass(): Class<out Activity>? {
        val context = RuntimeEnvironment.getApplication()
        // No launch intent means the manifest declares no launcher activity, and null is returned.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        @Suppress("UNCHECKED_CAST")
        return Class.forName(intent.component!!.className) as Class<out Activity>
    }

    /** The last launched screen's controller, to send it to the background and back. */
    lateinit var controller: ActivityController<out Activity>

    fun launch(): Activity {
        startProviders()
        // controller is replaced on every launch, so lifecycle calls through it reach only the
        // latest screen.
        controller = Robolectric.buildActivity(launcherClass() ?: error("The manifest names no launcher activity yet")).setup()
        settle()
        return controller.get()
    }

    /**
     * Android creates the manifest's content providers (WorkManager's start among them) before the
     * first activity; Robolectric creates one only when it is first looked up.
     */
    private fun startProviders() {
        val context = RuntimeEnvironment.getApplication()
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            // Acquiring a client makes Robolectric create the provider and run its onCreate. The
            // client is closed at once because only that side effect is wanted, and providers that
            // cannot be acquired are skipped.
            context.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
    }

    /** Runs the main looper until the database's background work has delivered its lists. */
    fun settle(rounds: Int = 40) {
        // Each round idles the looper and then sleeps 25 ms, so work on other threads can post
        // back. The default 40 rounds give about a second of wall time, and the final idle runs
        // what the last sleep let through.
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Settles in short rounds until [done] holds, for ten seconds and more at most. */
    fun settleUntil(done: () -> Boolean) = repeat(400) { if (!done()) settle(1) }

    /** Every shown text, in drawing order; an empty text view shows its hint in brackets. */
    fun shownText(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (!view.isShown) return into
        // An empty text with a hint adds the hint in brackets: an empty field with hint Title adds
        // "[Title]". An empty text without a hint adds nothing. A view's own text comes before its
        // children's.
        if (view is TextView && view.text.isEmpty() && !view.hint.isNullOrEmpty()) into += "[${view.hint}]"
        else if (view is TextView && view.text.isNotEmpty()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) shownText(view.getChildAt(i), into)
        return into
    }

    /** The first shown text view under [view] that shows exactly [text]. */
    fun find(view: View, text: String): View? {
        // The full text must match exactly. Children are searched depth first, and the first hit
        // is returned.
        if (view.isShown && view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Draws the window into a PNG file. */
    fun writePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Both sizes are at least 1, since createBitmap rejects a zero size, as a view has before
        // layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // The quality value of 100 has no effect on PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
