/*
 * Tracks which adapter position a SnapHelper currently snaps to and turns a RecyclerView's scroll
 * states into page events for a SnapPageChangeCallback. onScrollStateChanged looks up the snapped
 * item on every state change. A drag reports the scroll start, and settling to idle reports a
 * newly selected page and then the idle event. onScrolled keeps the remembered position in step
 * while the list is idle, so a page reached without scroll states is not reported later as a
 * selection.
 */
package snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Scroll listener that turns the scroll states of a snapping RecyclerView into page events for a
 * SnapPageChangeCallback.
 */
public class SnapPageChangeListener extends RecyclerView.OnScrollListener {
    private final SnapHelper snapHelper;
    private final SnapPageChangeCallback callback;
    /**
     * Last page reported or silently reached. It starts as NO_POSITION, so the first idle with a
     * snapped item always reports a selection.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapPageChangeListener(SnapHelper snapHelper, SnapPageChangeCallback callback) {
        this.snapHelper = snapHelper;
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int position = snapPositionOf(recyclerView);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            callback.onPageScrollStarted(position);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // NO_POSITION (no layout manager or nothing to snap to) and an unchanged page report
            // no selection. Idle is reported either way, possibly with NO_POSITION.
            if (position != RecyclerView.NO_POSITION && position != snapPosition) {
                snapPosition = position;
                callback.onPageSelected(position);
            }
            callback.onPageScrollIdle(position);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A jump made without scroll states (scrollToPosition) changes the page silently.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            snapPosition = snapPositionOf(recyclerView);
        }
    }

    /**
     * Adapter position of the view the SnapHelper would snap to, or NO_POSITION when there is no
     * layout manager or no snap view.
     */
    private int snapPositionOf(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        View snapView = snapHelper.findSnapView(layoutManager);
        return snapView == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapView);
    }
}
