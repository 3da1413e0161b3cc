package app.taskrow;

import N5.A_2;
import N5.m_2;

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
    public static boolean onLinkAwareTouch(
            M5.a_2 doesTextContainLinks,
            M5.p_2 fallbackTouchListener,
            TextView textView,
            A_2 downTime,
            M5.l_2 onLinkLongClick,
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
        // getOffsetForHorizontal gives the nearest offset even past the end of a line. The
        // line-box check below confirms the touch is really inside the text.
        Spanned spanned;
        Layout layout = $this$hitsLinkSpan.getLayout();
        if (layout == null) return false;

        CharSequence text = $this$hitsLinkSpan.getText();
        if (text instanceof Spanned) {
            spanned = (Spanned) text;
        } else {
            spanned = null;
        }
        if (spanned == null) return false;

        float x = event.getX() -
                $this$hitsLinkSpan.getTotalPaddingLeft() +
                $this$hitsLinkSpan.getScrollX();
        int y = DensityKt.roundToInt(event.getY() -
                        $this$hitsLinkSpan.getTotalPaddingTop() +
                        $this$hitsLinkSpan.getScrollY()
        );

        int line = layout.getLineForVertical(y);
        // A touch above or below the text falls outside the lines and never counts as a hit.
        if (line < 0 || line >= layout.getLineCount()) return false;

        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = spanned.getSpans(offset, offset, ClickableSpan.class);
        m_2.c(spans);
        ClickableSpan[] spans2 = spans;
        if (spans2.length == 0) return false;

        Iterator iterator = N5.b_2.a(spans2);
        while (iterator.hasNext()) {
            ClickableSpan span = (ClickableSpan) iterator.next();
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);

            int startLine = layout.getLineForOffset(start);
            // Every full line from startLine to endLine is tested, not just the span's columns. A
            // touch anywhere on the text of those lines counts as a hit.
            int endLine = layout.getLineForOffset(end);
            int touchX = DensityKt.roundToInt(x);
            for (int linei = startLine; linei <= endLine; linei++) {
                int left = (int) layout.getLineLeft(linei);
                int right = (int) layout.getLineRight(linei);
                int top = layout.getLineTop(linei);
                int bottom = layout.getLineBottom(linei);

                boolean verticalInSpan = top <= y && y < bottom;
                boolean horizontalInSpan = left <= touchX && touchX < right;
                if (verticalInSpan && horizontalInSpan) {
                    return true;
                }
            }
        }

        return false;
    }

    public static final void setLinkAwareTouchListener(
            TextView $this$setLinkAwareTouchListener,
            M5.a_2 doesTextContainLinks,
            M5.p_2 fallbackTouchListener,
            M5.l_2 onLinkLongClick
    ) {
        LinkAwareTouchListener listener;

        m_2.f($this$setLinkAwareTouchListener, "<this>");
        m_2.f(doesTextContainLinks, "doesTextContainLinks");
        m_2.f(fallbackTouchListener, "fallbackTouchListener");
        m_2.f(onLinkLongClick, "onLinkLongClick");

        // A fresh holder per call, so views never share a down time.
        A_2 downTime = new A_2();
        listener = new LinkAwareTouchListener(
                doesTextContainLinks,
                fallbackTouchListener,
                $this$setLinkAwareTouchListener,
                downTime,
                onLinkLongClick
        );
        $this$setLinkAwareTouchListener.setOnTouchListener(listener);
    }

    private static final boolean handleLinkTouch(
            M5.a_2 doesTextContainLinks,
            M5.p_2 fallbackTouchListener,
            TextView _this_setLinkAwareTouchListener,
            A_2 downTime,
            M5.l_2 onLinkLongClick,
            View view,
            MotionEvent event
    ) {
        Spannable spannable;
        m_2.f(doesTextContainLinks, "$doesTextContainLinks");
        m_2.f(fallbackTouchListener, "$fallbackTouchListener");
        m_2.f(_this_setLinkAwareTouchListener, "$this_setLinkAwareTouchListener");
        m_2.f(downTime, "$downTime");
        m_2.f(onLinkLongClick, "$onLinkLongClick");

        // With no links, every event goes to the fallback listener.
        if (!((Boolean) doesTextContainLinks.a()).booleanValue()) {
            m_2.c(view);
            m_2.c(event);
            return ((Boolean) fallbackTouchListener.v(view, event)).booleanValue();
        }
        int action = event.getAction();
        switch (action) {
            // ACTION_DOWN. Only a down on a link is consumed and timed; any other down goes to the
            // fallback.
            case 0:
                m_2.c(event);
                if (!(hitsLinkSpan(_this_setLinkAwareTouchListener, event))) {
                    m_2.c(view);
                    return ((Boolean) fallbackTouchListener.v(view, event)).booleanValue();
                }
                downTime.n = System.currentTimeMillis();
                return true;
            case 1:
                // ACTION_UP. Holding at least the long-press timeout goes to onLinkLongClick and
                // returns false.
                if (System.currentTimeMillis() - downTime.n >= ViewConfiguration.getLongPressTimeout()) {
                    m_2.c(event);
                    onLinkLongClick.m(event);
                    return false;
                }
                CharSequence text = _this_setLinkAwareTouchListener.getText();
                if (text instanceof Spannable) {
                    spannable = (Spannable) text;
                } else {
                    spannable = null;
                }
                if (spannable == null) return false;
                // A short tap is handed to LinkMovementMethod. performClick runs only when that
                // call reports it handled the event.
                if (LinkMovementMethod.getInstance().
                        onTouchEvent(_this_setLinkAwareTouchListener, spannable, event)) {
                    _this_setLinkAwareTouchListener.performClick();
                    return true;
                }
                return false;
            // ACTION_MOVE is always consumed while links exist, even if the down went to the
            // fallback.
            case 2:
                return true;
            // Cancel and other actions return false and leave downTime unchanged.
            default:
                return false;
        }
    }
}
