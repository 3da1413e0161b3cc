package snap;

/**
 * Page events of a RecyclerView that snaps to one item at a time (SnapPageChangeListener).
 */
public interface SnapPageChangeCallback {
    /** The user started dragging; position is the page shown when the drag began. */
    void onPageScrollStarted(int position);

    /** Scrolling came to rest on another page than before. */
    void onPageSelected(int position);

    /** Scrolling came to rest; position is the page it rests on. */
    void onPageScrollIdle(int position);
}
