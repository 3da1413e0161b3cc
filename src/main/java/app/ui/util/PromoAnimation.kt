/*
 * Schedules a repeating pulse through the view's own message queue. Each run scales the view up by
 * 8% over 150 ms, scales it back over another 150 ms, and then reposts itself.
 */
package app.ui.util

import android.view.View

/**
 * Draws the eye to [view] (the premium button): a short pulse after [delayMillis], then again
 * every [intervalMillis] while the view is attached to a window.
 */
fun startPromoAnimation(view: View, delayMillis: Long, intervalMillis: Long) {
    val pulse = object : Runnable {
        override fun run() {
            // Once the view is detached, the run returns without reposting, which ends the loop.
            if (!view.isAttachedToWindow) return
            view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(150L).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
            }.start()
            view.postDelayed(this, intervalMillis)
        }
    }
    view.postDelayed(pulse, delayMillis)
}
