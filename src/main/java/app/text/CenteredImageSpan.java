/*
 * ImageSpan that draws its drawable centred vertically in the line's top-to-bottom height and then
 * moved down by a fixed pixel offset; the baseline y is ignored.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    private final int verticalOffset;

    public CenteredImageSpan(Drawable drawable, int verticalOffset) {
        super(drawable);
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();

        // Example: with top 0, bottom 60, a drawable 40 px high and offset 5, the result is 30 -
        // 20 + 5 = 15. The value is taken from the canvas origin, not from top.
        float transY = ((bottom - top) / 2f)
                - (getDrawable().getBounds().height() / 2f)
                + verticalOffset;

        canvas.translate(x, transY);
        getDrawable().draw(canvas);
        canvas.restore();
    }
}
