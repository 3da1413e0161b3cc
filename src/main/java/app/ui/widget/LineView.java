/*
 * A custom view that draws one horizontal stroke through its centre. Each setter changes either
 * the paint or the stored length and then invalidates the view, so the next draw uses the new
 * value.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A horizontal line of a set length, thickness, colour and stroke cap, drawn centred in the view.
 * ComparisonTableView puts one in the free column of a feature the free plan lacks.
 */
public final class LineView extends View {
    /**
     * Anti-aliased. The constructor sets the stroke style; the setters set colour, width and cap.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels; it stays 0 until setLineLength is called.
     */
    private int lineLength;

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Default-argument form: bit 2 clears attrs and bit 4 clears defStyleAttr.
     */
    public LineView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 passes a null attrs and a defStyleAttr of 0, while mask 2 clears only
        // attrs.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public final void setLineThickness(int thickness) {
        // The int thickness becomes the float stroke width in pixels.
        paint.setStrokeWidth(thickness);
        invalidate();
    }

    public final void setLineLength(int length) {
        lineLength = length;
        invalidate();
    }

    public final void setLineStrokeCap(Paint.Cap cap) {
        paint.setStrokeCap(cap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 100×40 view with a line length of 30 draws from x 35 to x 65 at y 20.
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(centerX - lineLength / 2f, centerY, centerX + lineLength / 2f, centerY, paint);
    }
}
