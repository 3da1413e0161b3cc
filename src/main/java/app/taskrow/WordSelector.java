package app.taskrow;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import android.text.Editable;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.EditText;

import app.ui.util.DensityKt;
import app.ui.util.InputMethodKt;

/**
 * Выделяет слово в Android EditText в месте события нажатия.
 */
public abstract class WordSelector {
    /**
     * Выделяет в целевом поле ввода слово в позиции опорного события.
     *
     * @param event короткое касание, соответствующее выделяемому
     *              слову; должно происходить в обрабатываемом поле ввода
     *
     * @return истина, если слово выделено, ложь, если слово не выделено
     */
    public static final boolean selectWordAt(
            EditText $this_selectWordAt,
            MotionEvent event
    ) {
        Intrinsics.checkNotNullParameter($this_selectWordAt, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");

        Layout layout = $this_selectWordAt.getLayout();
        // Layout is null before the first layout pass, so nothing can be selected.
        if (layout == null) return false;

        Editable editable = $this_selectWordAt.getText();
        if (editable == null) return false;
        String text = editable.toString();
        if (text == null) return false;

        // Converts the touch from view coordinates to layout coordinates by removing padding and
        // adding scroll.
        float touchX = event.getX() - $this_selectWordAt.getTotalPaddingLeft() + $this_selectWordAt.getScrollX();
        int touchY = DensityKt.roundToInt(
                event.getY() -
                        $this_selectWordAt.getTotalPaddingTop() +
                        $this_selectWordAt.getScrollY()
        );
        int line = layout.getLineForVertical(touchY);
        int offset = layout.getOffsetForHorizontal(line, touchX);

        // Смещение вне текста — выделять нечего.
        if ((offset < 0) || (offset >= text.length())) {
            return false;
        }

        // Walks left to the first character before which isWhitespace is true, or to the start of the
        // text.
        int wordStart = offset;
        while (wordStart > 0 && !CharsKt.isWhitespace(text.charAt(wordStart - 1))) {
            wordStart--;
        }

        // wordEnd is exclusive. If the touched character is whitespace, wordEnd stays at offset,
        // so the selection covers the text just before the touch.
        int wordEnd = offset;
        while (wordEnd < text.length() && !CharsKt.isWhitespace(text.charAt(wordEnd))) {
            wordEnd++;
        }

        // Сфокусировать поле и показать клавиатуру, если фокуса нет.
        if (!$this_selectWordAt.isFocused()) {
            // Focus comes first so the selection below is shown in a focused field.
            InputMethodKt.requestFocusAndShowKeyboard($this_selectWordAt);
        }

        $this_selectWordAt.setSelection(wordStart, wordEnd);
        // The long click follows the selection. Its result is ignored and true is always returned.
        $this_selectWordAt.performLongClick();
        return true;
    }
}
