/*
 * Touch listener that stores the arguments of LinkTouchHelper.setLinkAwareTouchListener. It passes
 * them, together with each view and event, to LinkTouchHelper.onLinkAwareTouch, whose result
 * decides whether the event is consumed.
 */
package app.taskrow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Слушатель касаний, передающий события в LinkTouchHelper.
 */
public final class LinkAwareTouchListener implements View.OnTouchListener {
    /**
     * Asked on every event. While it returns false, every event goes straight to
     * fallbackTouchListener.
     */
    public final Function0 doesTextContainLinks;

    public final Function2 fallbackTouchListener;

    public final TextView textView;

    /**
     * State shared across the events of one gesture. It is 0 when the last down missed a link, and
     * otherwise holds that down's System.currentTimeMillis value.
     */
    public final Ref.LongRef downTime;

    /**
     * Receives the up event when a press on a link lasted at least the long-press timeout.
     */
    public final Function1 onLinkLongClick;

    public LinkAwareTouchListener(
            Function0 doesTextContainLinks,
            Function2 fallbackTouchListener,
            TextView textView,
            Ref.LongRef downTime,
            Function1 onLinkLongClick
    ) {
        this.doesTextContainLinks = doesTextContainLinks;
        this.fallbackTouchListener = fallbackTouchListener;
        this.textView = textView;
        this.downTime = downTime;
        this.onLinkLongClick = onLinkLongClick;
    }

    @Override
    public final boolean onTouch(
            View view,
            MotionEvent motionEvent
    ) {
        return LinkTouchHelper.onLinkAwareTouch(
                this.doesTextContainLinks,
                this.fallbackTouchListener,
                this.textView,
                this.downTime,
                this.onLinkLongClick,
                view,
                motionEvent
        );
    }
}
