package com.melnetec.library.carousel;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wrapper that makes a RecyclerView.Adapter look like an infinite list
 * by repeating its items and reporting MAX_VALUE as the item count shown to RecyclerView.
 *
 * The delegate is expected to provide real items in the range [0, realItemCount).
 */
public final class InfiniteAdapter extends RecyclerView.Adapter {
    /**
     * Delegate position is taken modulo this count.
     */
    private final RecyclerView.Adapter delegate;
    private final int realItemCount;

    public InfiniteAdapter(RecyclerView.Adapter realAdapter) {
        super();
        Intrinsics.checkNotNullParameter(realAdapter, "realAdapter");
        this.delegate = realAdapter;
        // Count is captured once here, so items added to or removed from the delegate later are
        // not reflected in the wrapped positions.
        this.realItemCount = realAdapter.getItemCount();
    }

    public final int getRealItemCount() {
        return realItemCount;
    }

    @Override
    public int getItemCount() {
        // An empty delegate reports zero so the modulo in onBindViewHolder is never reached with a
        // zero divisor.
        return realItemCount == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Maps a virtual position onto a real one, e.g. position 1_073_741_830 with 7 real items
        // binds item 1.
        int realPosition = position % realItemCount;
        delegate.onBindViewHolder(holder, realPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position % realItemCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return delegate.onCreateViewHolder(parent, viewType);
    }
}
