/*
 * Extends the task lists adapter so that every row gets the same three section header views, built
 * on first request and cached in headerViews. Attaching to a RecyclerView clears the cache before
 * the base attach, so rows created afterwards receive fresh views built from the context passed to
 * createHeaderViews. Diffing and binding are left to BaseTaskListAdapter.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TaskListener;
import app.res3.StringIds;
import app.ui.util.ResourcesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Task lists adapter that builds its section header views once and reuses them until it is attached again.
 */
public final class SectionHeaderAdapter extends BaseTaskListAdapter {

    /**
     * Null until the views are first built and again after each attach; otherwise it is the array
     * handed to every new row.
     */
    private SparseArray<View> headerViews;

    public SectionHeaderAdapter(Context context, TaskListener taskListItemListener, TaskDiffCallback biasedDiffUtil) {
        super(context, taskListItemListener, biasedDiffUtil);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        Intrinsics.checkNotNullParameter(biasedDiffUtil, "biasedDiffUtil");
    }

    public SectionHeaderAdapter(Context context, TaskListener taskListItemListener, TaskDiffCallback biasedDiffUtil, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit value 4 in i swaps in a new TaskDiffCallback, as in the base adapter.
        this(context, taskListItemListener, (i & 4) != 0 ? new TaskDiffCallback() : biasedDiffUtil);
    }

    private final View createHeaderView(Context context, int i, boolean z) {
        View createWithResource = SectionHeaderView.factory.createWithResource(context, i);
        // The first header, with z true, gets 13dp top padding and the others get 15dp; all of
        // them get 14dp start, 1dp bottom and no end padding.
        if (z) {
            createWithResource.setPadding(ResourcesKt.dpToPx(14), ResourcesKt.dpToPx(13), 0, ResourcesKt.dpToPx(1));
        } else {
            createWithResource.setPadding(ResourcesKt.dpToPx(14), ResourcesKt.dpToPx(15), 0, ResourcesKt.dpToPx(1));
        }
        return createWithResource;
    }

    @Override // app.home.BaseTaskListAdapter
    @org.jetbrains.annotations.Nullable
    public SparseArray<View> createHeaderViews(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SparseArray<View> cachedHeaders = this.headerViews;
        // A cached array is returned as it is, so all rows built between attaches share these same
        // View instances.
        return cachedHeaders == null ? onBindViewHolder(context) : cachedHeaders;
    }

    @Override // app.home.BaseTaskListAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.headerViews = null;
        super.onAttachedToRecyclerView(recyclerView);
    }

    private SparseArray<View> onBindViewHolder(Context context) {
        SparseArray<View> result;
        // Building the three views and storing the array both happen under the adapter's lock;
        // keys 0, 1 and 4 hold the top, middle and bottom headers.
        synchronized (this) {
            View top = createHeaderView(context, StringIds.sectionHeaderTop, true);
            View middle = createHeaderView(context, StringIds.sectionHeaderMiddle, false);
            View bottom = createHeaderView(context, StringIds.sectionHeaderBottom, false);
            result = new SparseArray<>(3);

            result.put(0, top);
            result.put(1, middle);
            result.put(4, bottom);

            this.headerViews = result;
        }
        return result;
    }

}
