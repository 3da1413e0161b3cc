/*
 * Builder-style Snackbar helpers that change the snackbar and return it, so the calls can be
 * chained before show.
 */
package app.ui.util

import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** Lifts the snackbar by -[offset] pixels (a negative offset raises it above a bottom bar). */
fun Snackbar.withBottomMargin(offset: Int): Snackbar {
    // If the layout params are not MarginLayoutParams, the snackbar is left unchanged.
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return this
    // Example: an offset of -56 adds 56 pixels to the bottom margin.
    params.bottomMargin -= offset
    // Set again so the snackbar takes these margins as its own when it lays itself out.
    view.layoutParams = params
    return this
}

/** Runs [onDismissed] once the snackbar is dismissed, however that happens. */
fun Snackbar.withDismissCallback(onDismissed: (() -> Unit)?): Snackbar {
    // A null callback registers no listener.
    if (onDismissed == null) return this
    return addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        // The event code is ignored, so a swipe, a timeout, the action button or a replacement
        // snackbar all trigger the callback.
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            onDismissed()
        }
    })
}
