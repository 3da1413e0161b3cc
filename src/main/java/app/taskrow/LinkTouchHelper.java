/*
 * Routes TextView touches by whether they land on a ClickableSpan. setLinkAwareTouchListener
 * creates one Ref.LongRef per TextView and installs a LinkAwareTouchListener, which calls
 * onLinkAwareTouch, which calls handleLinkTouch. downTime ties each gesture together: a down on a
 * link stores its time, and the later move and up events read it to choose between the fallback,
 * the long-click callback and LinkMovementMethod. hitsLinkSpan maps the touch point into layout
 * coordinates and tests it against the line boxes of the spans at that offset.
 */
package app.taskrow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.util.DensityKt;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.Iterator;

/**
 * Обработка касаний TextView с учётом ссылок: короткое нажатие на ссылку
 * открывает её, долгое передаётся в onLinkLongClick, прочие касания —
 * в fallbackTouchListener.
 */
public abstract class LinkTouchHelper {
    /**
     * Public entry called from LinkAwareTouchListener.onTouch; it forwards every argument
     * unchanged.
     */
    public static boolean onLinkAwareTouch(
            Function0 doesTextContainLinks,
            Function2 fallbackTouchListener,
            TextView textView,
            Ref.LongRef downTime,
            Function1 onLinkLongClick,
            View view,
            MotionEvent event
    ) {
        return handleLinkTouch(
                doesTextContainLinks,
                fallbackTouchListener,
                textView,
                downTime,
                onLinkLongClick,
                view,
                event
        );
    }

    /**
     * Возвращает истину, если касание попадает на ClickableSpan.
     */
    private static final boolean hitsLinkSpan(TextView $this$hitsLinkSpan, MotionEvent event) {
        Spanned spanned;
        // A TextView that has not been laid out yet has no Layout, so no touch can count as a hit.
        Layout layout = $this$hitsLinkSpan.getLayout();
        if (layout == null) return false;

        CharSequence text = $this$hitsLinkSpan.getText();
        // Plain String text carries no spans, so it has nothing to hit.
        if (text instanceof Spanned) {
            spanned = (Spanned) text;
        } else {
            spanned = null;
        }
        if (spanned == null) return false;

        // Converts the view-relative point to layout coordinates by removing the total padding
        // (which includes compound drawables) and adding the scroll. For example, x 50 with left
        // padding 16 and scrollX 0 gives 34.
        float x = event.getX() -
                $this$hitsLinkSpan.getTotalPaddingLeft() +
                $this$hitsLinkSpan.getScrollX();
        // Rounded to int because getLineForVertical and the line top and bottom values are ints.
        int y = DensityKt.roundToInt(event.getY() -
                        $this$hitsLinkSpan.getTotalPaddingTop() +
                        $this$hitsLinkSpan.getScrollY()
        );

        int line = layout.getLineForVertical(y);
        if (line < 0 || line >= layout.getLineCount()) return false;

        // getOffsetForHorizontal always returns the nearest offset on the line, even for a touch
        // past its end, so the loop below checks the geometry again.
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length range returns every span that covers this offset, including spans that
        // start or end exactly at it.
        ClickableSpan[] spans = spanned.getSpans(offset, offset, ClickableSpan.class);
        Intrinsics.checkNotNull(spans);
        if (spans.length == 0) return false;

        Iterator iterator = ArrayIteratorKt.iterator(spans);
        while (iterator.hasNext()) {
            ClickableSpan span = (ClickableSpan) iterator.next();
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);

            // A span may wrap over several lines, and each of those lines is tested as a box. The
            // horizontal range of that box is the line's whole text extent from getLineLeft to
            // getLineRight, not only the span's part of it.
            int startLine = layout.getLineForOffset(start);
            int endLine = layout.getLineForOffset(end);
            int touchX = DensityKt.roundToInt(x);
            for (int lineIndex = startLine; lineIndex <= endLine; lineIndex++) {
                int left = (int) layout.getLineLeft(lineIndex);
                int right = (int) layout.getLineRight(lineIndex);
                int top = layout.getLineTop(lineIndex);
                int bottom = layout.getLineBottom(lineIndex);

                // The ranges are half-open. With top 0 and bottom 40, y 40 belongs to the next
                // line and x equal to right misses.
                boolean verticalInSpan = top <= y && y < bottom;
                boolean horizontalInSpan = left <= touchX && touchX < right;
                if (verticalInSpan && horizontalInSpan) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Installs the listener with setOnTouchListener, which replaces any touch listener set before.
     * Each call creates a fresh downTime, so separate views or installs never share gesture state.
     */
    public static final void setLinkAwareTouchListener(
            TextView $this$setLinkAwareTouchListener,
            Function0<Boolean> doesTextContainLinks,
            Function2<View, MotionEvent, Boolean> fallbackTouchListener,
            Function1<MotionEvent, Unit> onLinkLongClick
    ) {
        LinkAwareTouchListener listener;

        Intrinsics.checkNotNullParameter($this$setLinkAwareTouchListener, "<this>");
        Intrinsics.checkNotNullParameter(doesTextContainLinks, "doesTextContainLinks");
        Intrinsics.checkNotNullParameter(fallbackTouchListener, "fallbackTouchListener");
        Intrinsics.checkNotNullParameter(onLinkLongClick, "onLinkLongClick");

        // A new LongRef starts at 0, the value that means no link press is pending.
        Ref.LongRef downTime = new Ref.LongRef();
        listener = new LinkAwareTouchListener(
                doesTextContainLinks,
                fallbackTouchListener,
                $this$setLinkAwareTouchListener,
                downTime,
                onLinkLongClick
        );
        $this$setLinkAwareTouchListener.setOnTouchListener(listener);
    }

    /**
     * Chooses a path for each event from doesTextContainLinks, the action and downTime. Other
     * actions, such as ACTION_CANCEL, return false and leave downTime unchanged.
     */
    private static final boolean handleLinkTouch(
            Function0 doesTextContainLinks,
            Function2 fallbackTouchListener,
            TextView _this_setLinkAwareTouchListener,
            Ref.LongRef downTime,
            Function1 onLinkLongClick,
            View view,
            MotionEvent event
    ) {
        Spannable spannable;
        Intrinsics.checkNotNullParameter(doesTextContainLinks, "$doesTextContainLinks");
        Intrinsics.checkNotNullParameter(fallbackTouchListener, "$fallbackTouchListener");
        Intrinsics.checkNotNullParameter(_this_setLinkAwareTouchListener, "$this_setLinkAwareTouchListener");
        Intrinsics.checkNotNullParameter(downTime, "$downTime");
        Intrinsics.checkNotNullParameter(onLinkLongClick, "$onLinkLongClick");

        // The check runs on every event, so its answer may differ between the down and the up of
        // one gesture.
        if (!((Boolean) doesTextContainLinks.invoke()).booleanValue()) {
            Intrinsics.checkNotNull(view);
            Intrinsics.checkNotNull(event);
            return ((Boolean) fallbackTouchListener.invoke(view, event)).booleanValue();
        }
        // getAction keeps the pointer index bits, so multi-touch pointer actions fall to the
        // default branch.
        int action = event.getAction();
        switch (action) {
            // Only a down on a link is consumed and timed; any other down goes to the
            // fallback.
            case MotionEvent.ACTION_DOWN:
                Intrinsics.checkNotNull(event);
                if (!(hitsLinkSpan(_this_setLinkAwareTouchListener, event))) {
                    // Clearing downTime sends this gesture's later move and up events to the
                    // fallback as well.
                    downTime.element = 0L;
                    Intrinsics.checkNotNull(view);
                    return ((Boolean) fallbackTouchListener.invoke(view, event)).booleanValue();
                }
                // A non-zero wall-clock time marks this gesture as a press on a link.
                downTime.element = System.currentTimeMillis();
                // Consuming the down keeps the rest of the gesture coming to this listener.
                return true;
            case MotionEvent.ACTION_UP:
                // Holding at least the long-press timeout goes to onLinkLongClick and
                // returns false.
                if (downTime.element == 0L) {
                    Intrinsics.checkNotNull(view);
                    Intrinsics.checkNotNull(event);
                    return ((Boolean) fallbackTouchListener.invoke(view, event)).booleanValue();
                }
                // Example: with a long-press timeout of 500 ms, a down at 1000 and an up at 1600
                // give 600, so the long-click callback runs; an up at 1300 gives 300, a tap.
                // downTime is not cleared here; the next down overwrites it.
                if (System.currentTimeMillis() - downTime.element >= ViewConfiguration.getLongPressTimeout()) {
                    Intrinsics.checkNotNull(event);
                    onLinkLongClick.invoke(event);
                    return false;
                }
                // For a tap, LinkMovementMethod.onTouchEvent needs Spannable text; on ACTION_UP it
                // finds the ClickableSpan under the point and calls its onClick.
                CharSequence text = _this_setLinkAwareTouchListener.getText();
                if (text instanceof Spannable) {
                    spannable = (Spannable) text;
                } else {
                    spannable = null;
                }
                if (spannable == null) return false;
                if (LinkMovementMethod.getInstance().
                        onTouchEvent(_this_setLinkAwareTouchListener, spannable, event)) {
                    // performClick also fires the view's own OnClickListener and the accessibility
                    // click event.
                    _this_setLinkAwareTouchListener.performClick();
                    return true;
                }
                return false;
            // A move is consumed when the down hit a link; otherwise it goes to the
            // fallback.
            case MotionEvent.ACTION_MOVE:
                if (downTime.element == 0L) {
                    Intrinsics.checkNotNull(view);
                    Intrinsics.checkNotNull(event);
                    return ((Boolean) fallbackTouchListener.invoke(view, event)).booleanValue();
                }
                // Moves during a press on a link are swallowed, so the fallback never sees them.
                return true;
            default:
                return false;
        }
    }
}
