package app.taskrow;

import N5.A_2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Слушатель касаний, передающий события в LinkTouchHelper.
 */
public final class LinkAwareTouchListener implements View.OnTouchListener {
    public final M5.a_2 doesTextContainLinks;

    public final M5.p_2 fallbackTouchListener;

    public final TextView artificialCondition;

    /**
     * Down time in milliseconds, written on a down event that hits a link.
     */
    public final A_2 downTime;

    public final M5.l_2 onLinkLongClick;

    /**
     * One instance per view. downTime lives here so the down and up events of a gesture share it.
     */
    public LinkAwareTouchListener(
            M5.a_2 booleanSupplier,
            M5.p_2 function2,
            TextView textView,
            A_2 longRef,
            M5.l_2 function1
    ) {
        this.doesTextContainLinks = booleanSupplier;
        this.fallbackTouchListener = function2;
        this.artificialCondition = textView;
        this.downTime = longRef;
        this.onLinkLongClick = function1;
    }

    @Override
    public final boolean onTouch(
            View view,
            MotionEvent motionEvent
    ) {
        return LinkTouchHelper.onLinkAwareTouch(
                this.doesTextContainLinks,
                this.fallbackTouchListener,
                this.artificialCondition,
                this.downTime,
                this.onLinkLongClick,
                view,
                motionEvent
        );
    }
}
