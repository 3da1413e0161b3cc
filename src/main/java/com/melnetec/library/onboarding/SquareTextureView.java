/*
 * A TextureView that always lays out as a square, shrinking both sides to the smaller offered
 * dimension before handing an exact spec to the TextureView measurement.
 */
package com.melnetec.library.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public final class SquareTextureView extends TextureView {

    public SquareTextureView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SquareTextureView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    // Measures as a square whose side is the smaller of the offered width and height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(widthSize, heightSize);
        // EXACTLY fixes both sides whatever the parent's modes were; offered 1080 by 720 px, the
        // view measures 720 by 720, and an UNSPECIFIED spec of size 0 gives a 0 by 0 view.
        int squareMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        super.onMeasure(squareMeasureSpec, squareMeasureSpec);
    }
}
