/*
 * Reserves space above chosen list rows and paints a header view into it. getItemOffsets asks
 * headerAt for each row's header and uses its measured height as the top offset. onDraw asks again
 * for each attached child and draws the header in that gap. headerAt measures the header against
 * the list's inner width on every call, so width changes are picked up.
 */
package recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that draws a header view above the rows at the adapter positions the array
 * holds (for a 1-3-5 list: the starts of the big, medium and little sections). The header views
 * are only measured and drawn, never added to a parent, so one set may serve several lists.
 */
public class SavedStateListener extends RecyclerView.ItemDecoration {
    private final RecyclerView parent;
    /**
     * Keyed by adapter position; a position with no entry gets no header.
     */
    private final SparseArray<View> headers;

    public SavedStateListener(RecyclerView parent, SparseArray<View> headers) {
        this.parent = parent;
        this.headers = headers;
    }

    private View headerAt(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View header = headers.get(position);
        if (header != null) {
            // Clamped at 0, so a list that has no width yet, or whose padding exceeds its width,
            // never yields a negative size.
            int width = Math.max(0, parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight());
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        View header = headerAt(recyclerView.getChildAdapterPosition(view));
        outRect.set(0, header != null ? header.getMeasuredHeight() : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            View header = headerAt(recyclerView.getChildAdapterPosition(child));
            if (header != null) {
                canvas.save();
                // Adding the row's translation makes the header move with the row during
                // animations. The header's bottom meets the row's top.
                canvas.translate(recyclerView.getPaddingLeft(), child.getTop() + child.getTranslationY() - header.getMeasuredHeight());
                header.draw(canvas);
                canvas.restore();
            }
        }
    }
}
