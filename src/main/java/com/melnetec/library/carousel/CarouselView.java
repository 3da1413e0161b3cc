/*
 * Shows a horizontally paging list from a RecyclerView inflated through TabbedListBinding,
 * snapping one page at a time, with an optional tab row and timed auto-advance. bindAdapter is the
 * entry point: it inflates the binding if needed, optionally wraps the adapter in InfiniteAdapter
 * and starts near the middle of the int range, then attaches a snap listener that keeps the
 * selected tab in step with the page and recentres the list when idle near either end.
 * Auto-rotation posts a runnable on a main-looper Handler that calls scrollToNext after a delay.
 * Idle scroll states start that countdown; touch down, dragging, settling and tab selection stop
 * it. Tab counts and indices use the real item count, so infinite-mode positions are folded with
 * modulo before they reach the tabs.
 */
package com.melnetec.library.carousel;

import app.ui.binding.TabbedListBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.material.tabs.TabLayout;

import snap.SnapPageChangeCallback;
import snap.SnapPageChangeListener;

/**
 * Horizontal carousel backed by a RecyclerView, with optional tabs,
 * infinite scrolling and auto-rotation.
 *
 * To use, call `bindAdapter(…)` with the adapter to show.
 */
public class CarouselView extends LinearLayout {
    /**
     * Null until ensureBinding runs; getB throws while it is still null.
     */
    private TabbedListBinding b;
    /**
     * A single final instance is installed on the RecyclerView, so visible-position queries and
     * scroll calls here act on the same manager the list uses.
     */
    private final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    /**
     * Set by bindAdapter in infinite mode; while non-null it takes precedence in getAdapter and
     * getRealItemCount.
     */
    private InfiniteAdapter infiniteAdapter;
    /**
     * Kept so the next attachPageListener can detach this helper before attaching a new one.
     */
    private SnapHelper pageSnapHelper;
    /**
     * setShouldAutoRotate sets this and rotateRunnable together or clears both; startRotation and
     * stopRotation do nothing while either is null.
     */
    private Handler handler;
    private Runnable rotateRunnable;
    private boolean autoRotate;
    private boolean infiniteMode;
    /**
     * Read each time startRotation posts, so a changed value applies from the next post onward.
     */
    private long autoRotateDelayMillis = 5_000L;

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /** Kotlin default-arguments constructor; bits 2 and 4 of the mask select the defaults. */
    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 6 passes null attrs and defStyleAttr 0, whatever values were supplied.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Both onFinishInflate and bindAdapter call this, so a view created in code gets its binding
     * on first bind. The layout manager is installed here because the RecyclerView only exists
     * after inflation.
     */
    private void ensureBinding() {
        if (b == null) {
            b = TabbedListBinding.inflate(LayoutInflater.from(getContext()), this);
            setOrientation(VERTICAL);
            getB().recyclerView.setLayoutManager(layoutManager);
        }
    }

    /** A position near the middle of the integer range that maps to the first real item. */
    private int getInfiniteStartingPosition() {
        int realItemCount = getRealItemCount();
        if (realItemCount == 0) {
            return 0;
        }
        // Rounds the middle of the int range down to a multiple of the real count, so the start
        // position maps to real item 0. Example with 5 items: 1073741823 % 5 is 3, giving
        // 1073741820.
        return 1073741823 - 1073741823 % realItemCount;
    }

    protected final TabbedListBinding getB() {
        TabbedListBinding binding = b;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("b");
        return null;
    }

    protected final RecyclerView.Adapter getAdapter() {
        // Falls back to whatever adapter the RecyclerView holds, which may be null before any
        // bind.
        RecyclerView.Adapter adapter = infiniteAdapter != null ? infiniteAdapter : getB().recyclerView.getAdapter();
        return adapter;
    }

    protected final InfiniteAdapter getInfiniteAdapter() {
        return infiniteAdapter;
    }

    protected final void setInfiniteAdapter(InfiniteAdapter adapter) {
        infiniteAdapter = adapter;
    }

    protected final int getRealItemCount() {
        // In infinite mode this is the delegate's count captured when the wrapper was built, not
        // the MAX_VALUE the wrapper reports.
        int result = infiniteAdapter != null ? infiniteAdapter.getRealItemCount() : getItemCount();
        return result;
    }

    protected final int getItemCount() {
        RecyclerView.Adapter adapter = getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private boolean scrollToInfiniteIndex(int position) {
        // Returns true only when it recentres. Example with 5 real items: idling at 997 is under
        // 1000, 997 % 5 is 2, so it jumps to 1073741820 + 2, showing the same real item without
        // animation.
        if (!infiniteMode) return false;

        // Jump back to the middle once the position gets close to either end
        if (position < 1000 || position > (Integer.MAX_VALUE - 1000)) {
            int realItemCount = getRealItemCount();
            int relative = position % realItemCount;
            int target = getInfiniteStartingPosition() + relative;
            layoutManager.scrollToPosition(target);
            return true;
        }
        return false;
    }

    private void attachPageListener() {
        // Detaching the previous helper keeps repeated binds from leaving two snap helpers on one
        // RecyclerView.
        if (pageSnapHelper != null) pageSnapHelper.attachToRecyclerView(null);
        SnapHelper snapHelper = new PagerSnapHelper();
        pageSnapHelper = snapHelper;
        SnapPageChangeListener listener = new SnapPageChangeListener(snapHelper, new SnapPageChangeCallback() {
            @Override public void onPageScrollStarted(int position) { }

            @Override
            public void onPageSelected(int position) {
                int realCount = getRealItemCount();
                if (realCount == 0) return;
                // Tabs run from 0 to realCount - 1, so infinite positions are folded; 1073741822
                // with 5 items selects tab 2.
                int logicalPosition = infiniteMode ? (position % realCount) : position;
                TabLayout.Tab tab = getB().tabLayout.getTabAt(logicalPosition);
                getB().tabLayout.selectTab(tab, true);
            }

            // Recentring is done only when the snap listener reports an idle page, not during a
            // scroll.
            @Override public void onPageScrollIdle(int position) { scrollToInfiniteIndex(position); }
        });
        snapHelper.attachToRecyclerView(getB().recyclerView);
        getB().recyclerView.addOnScrollListener(listener);
    }

    /** Scrolls to the next item, wrapping around unless in infinite mode. */
    public final void scrollToNext() {
        if (getItemCount() == 0) return;
        // findFirstVisibleItemPosition gives NO_POSITION (-1) when nothing is laid out, so next
        // becomes 0. Outside infinite mode the index wraps: 3 items with page 2 visible gives 3 %
        // 3 = 0.
        int next = layoutManager.findFirstVisibleItemPosition() + 1;
        if (!infiniteMode) {
            next %= getItemCount();
        }
        getB().recyclerView.smoothScrollToPosition(next);
    }

    /** Attaches the adapter and sets up infinite mode, auto-rotation and tabs. */
    public void bindAdapter(final RecyclerView.Adapter adapter, final boolean infiniteCarousel, boolean enableAutoRotate, boolean showTabs) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        ensureBinding();
        // The page, tab and scroll callbacks read this at event time to decide whether positions
        // must be folded with modulo.
        infiniteMode = infiniteCarousel;
        if (infiniteCarousel) {
            infiniteAdapter = new InfiniteAdapter(adapter);
            getB().recyclerView.setAdapter(infiniteAdapter);
        } else {
            getB().recyclerView.setAdapter(adapter);
        }
        attachPageListener();
        // Must follow setAdapter, because the start position depends on the wrapper's real count;
        // starting mid-range leaves room to scroll far either way before recentring.
        if (infiniteCarousel) layoutManager.scrollToPosition(getInfiniteStartingPosition());
        // Tabs
        getB().tabLayout.setVisibility(showTabs ? VISIBLE : GONE);
        // Tabs are built after the adapter is attached because their number comes from
        // getRealItemCount.
        if (showTabs) populateTabs();
        // Auto rotate
        setShouldAutoRotate(enableAutoRotate);
        // Pause while interacting
        getB().recyclerView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                stopRotation(); // Pause immediately when touch starts
            }
            return false; // do NOT consume, scroll still works
        });
        getB().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Each idle state restarts the countdown, including the end of an
                        // automatic smooth scroll, which chains one rotation step after another;
                        // nothing is posted when auto-rotate is off.
                        startRotation();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        stopRotation();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        stopRotation();
                        break;
                }
            }
        });
        // Rotate on click
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            // A click on the carousel advances one page, wrapping outside infinite mode.
            scrollToNext();
        });
    }

    protected final LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final boolean getShouldAutoRotate() {
        return autoRotate;
    }

    public final void setShouldAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        // Cancels any pending post on the current handler before it is replaced, so the old
        // runnable cannot still fire. Nothing is posted here; the first post comes from
        // startRotation.
        stopRotation();
        if (autoRotate) {
            // Posting on the main looper keeps scrollToNext on the UI thread.
            handler = new Handler(Looper.getMainLooper());
            rotateRunnable = new Runnable() {
                @Override
                public void run() {
                    scrollToNext();
                }
            };
        } else {
            handler = null;
            rotateRunnable = null;
        }
    }

    public final long getAutoRotateDelayMillis() {
        return autoRotateDelayMillis;
    }

    public final void setAutoRotateDelayMillis(long value) {
        autoRotateDelayMillis = value;
    }

    protected final void populateTabs() {
        // Clearing first means a rebind yields one tab per real item rather than appending to the
        // old ones.
        getB().tabLayout.removeAllTabs();
        for (int i = 0, n = getRealItemCount(); i < n; i++) {
            getB().tabLayout.addTab(getB().tabLayout.newTab());
        }
        getB().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                stopRotation();
                // Tab position is a real index; in infinite mode it is mapped into the block of
                // real items around the current position.
                int target = tab.getPosition();
                int current = layoutManager.findFirstVisibleItemPosition();
                int realCount = getRealItemCount();
                if (infiniteMode && realCount > 0 && current != RecyclerView.NO_POSITION) {
                    // Example with 5 items: current 1073741822 and tab 4 give 1073741820 + 4 =
                    // 1073741824.
                    target = current - current % realCount + target;
                }
                // Jumps without animation, and skips the call when the target page is already
                // first visible.
                if (target != current) {
                    getB().recyclerView.scrollToPosition(target);
                }
                // Rotation restarts with a full delay counted from this selection.
                startRotation();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureBinding();
    }

    public final void startRotation() {
        // Removing first leaves at most one pending post of the runnable, so repeated idle events
        // do not stack several scrolls.
        stopRotation();
        if (rotateRunnable != null && handler != null) {
            handler.postDelayed(rotateRunnable, autoRotateDelayMillis);
        }
    }

    public final void stopRotation() {
        if (rotateRunnable != null && handler != null) {
            handler.removeCallbacks(rotateRunnable);
        }
    }

    public final void pauseRotation() {
        stopRotation();
    }

    public final void resumeRotation() {
        startRotation();
    }
}
