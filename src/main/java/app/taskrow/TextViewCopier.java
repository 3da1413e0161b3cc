/*
 * Makes a TextView match an EditText. copyTextAppearance copies the background, padding and line
 * spacing at once. From API 23 it also posts a CopyLayoutRunnable to the EditText; that runnable
 * later calls copyLayoutSettings, which copies the break strategy and hyphenation frequency
 * through applyBreakAndHyphenation and the two reader helpers.
 */
package app.taskrow;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

public abstract class TextViewCopier {
    /**
     * Копирует стратегию переноса строк и частоту расстановки переносов.
     */
    public static void copyLayoutSettings(
            TextView textView,
            EditText editText
    ) {
        // Public entry used by CopyLayoutRunnable; the copying happens in
        // applyBreakAndHyphenation.
        applyBreakAndHyphenation(textView, editText);
    }

    /**
     * Копирует фон, отступы и межстрочный интервал из editText.
     */
    public static final void copyTextAppearance(
            TextView $this$copyTextAppearance,
            EditText editText
    ) {
        Intrinsics.checkNotNullParameter($this$copyTextAppearance, "<this>");
        Intrinsics.checkNotNullParameter(editText, "editText");

        Drawable background;
        // getBackground is dereferenced directly, so editText needs a background. newDrawable
        // gives a separate drawable, and mutate keeps later state changes on it from reaching
        // drawables that share the constant state.
        Drawable.ConstantState constantState = editText.getBackground().getConstantState();
        if (constantState != null) {
            background = constantState.newDrawable();

            if (background != null) {
                background = background.mutate();
            }
        } else {
            // Without a ConstantState, the TextView ends up with no background.
            background = null;
        }
        $this$copyTextAppearance.setBackground(background);

        $this$copyTextAppearance.setPadding(
                editText.getPaddingLeft(),
                editText.getPaddingTop(),
                editText.getPaddingRight(),
                editText.getPaddingBottom()
        );
        $this$copyTextAppearance.setTextIsSelectable(false);
        $this$copyTextAppearance.setLineSpacing(
                editText.getLineSpacingExtra(),
                editText.getLineSpacingMultiplier()
        );
        // These setters exist only from API 23. Posting runs the copy after the messages already
        // queued on the EditText's handler.
        if (Build.VERSION.SDK_INT >= 23) {
            editText.post(new CopyLayoutRunnable($this$copyTextAppearance, editText));
        }
    }

    private static final void applyBreakAndHyphenation(
            TextView _this_copyTextLayoutFrom,
            EditText editText
    ) {
        Intrinsics.checkNotNullParameter(_this_copyTextLayoutFrom, "$this_copyTextLayoutFrom");
        Intrinsics.checkNotNullParameter(editText, "$editText");
        // Both values are read from editText and written onto the TextView.
        _this_copyTextLayoutFrom.setBreakStrategy(BreakStrategyReader.breakStrategyOf(editText));
        _this_copyTextLayoutFrom.setHyphenationFrequency(
                HyphenationReader.hyphenationFrequencyOf(editText)
        );
    }
}
