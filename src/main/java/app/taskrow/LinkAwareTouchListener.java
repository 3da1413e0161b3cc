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
    public final Function0 doesTextContainLinks;

    public final Function2 fallbackTouchListener;

    public final TextView artificialCondition;

    /**
     * Down time in milliseconds, written on a down event that hits a link.
     */
    public final Ref.LongRef downTime;

    public final Function1 onLinkLongClick;

    /**
     * One instance per view. downTime lives here so the down and up events of a gesture share it.
     */
    public LinkAwareTouchListener(
            Function0 booleanSupplier,
            Function2 function2,
            TextView textView,
            Ref.LongRef longRef,
            Function1 function1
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
