/*
 * Feeds a RecyclerView with one row per TaskListWithTasks and lets ListAdapter diff submitted
 * lists through the given TaskDiffCallback. Each new row gets a TaskListHolder built from the
 * inflated layout, the listener and whatever createHeaderViews returns; that is null here, and
 * subclasses may override it. Binding passes the item at the position to the holder, or null when
 * the position is out of range. Stable ids come from the task list id, and each attach to a
 * RecyclerView first applies task row theme colors from that view's context.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TaskListener;
import res.LayoutIds;
import app.taskrow.TaskItemViewHolder;
import app.tasks2.TaskList;
import app.tasks2.TaskListWithTasks;
import app.util2.Bounds;

import java.time.LocalDate;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * List adapter with one row per task list, each row showing that list's tasks.
 */
public class BaseTaskListAdapter extends ListAdapter<TaskListWithTasks, TaskListHolder> {

    private final Context context;

    private final TaskListener listener;

    private final TaskDiffCallback diffUtil;

    @NotNull
    private final LayoutInflater inflater;

    public BaseTaskListAdapter(Context context, TaskListener taskListItemListener, TaskDiffCallback biasedDiffUtil) {
        super(biasedDiffUtil);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        Intrinsics.checkNotNullParameter(biasedDiffUtil, "biasedDiffUtil");

        this.context = context;
        this.listener = taskListItemListener;
        this.diffUtil = biasedDiffUtil;
        LayoutInflater from = LayoutInflater.from(this.context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
        // Stable ids are on, so getItemId must give each task list a distinct id; it uses the task
        // list's id.
        setHasStableIds(true);
    }

    public BaseTaskListAdapter(Context context, TaskListener taskListItemListener, TaskDiffCallback biasedDiffUtil, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit value 4 is set in i, a new TaskDiffCallback replaces the one passed in; other
        // bits are ignored.
        this(context, taskListItemListener, (i & 4) != 0 ? new TaskDiffCallback() : biasedDiffUtil);
    }

    @NotNull
    public final TaskDiffCallback getDiffUtil() {
        return this.diffUtil;
    }

    @org.jetbrains.annotations.Nullable
    public SparseArray<View> createHeaderViews(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // There are no header views by default, so every holder receives null.
        return null;
    }

    public TaskListWithTasks getItemOrNull(int position) {
        // An out-of-range position gives null instead of throwing, so bindItem and getItemId can
        // pass any position.
        if (Bounds.isInRange(position, getItemCount())) {
            return super.getItem(position);
        } else {
            return null;
        }
    }

    /**
     * Finds the task list for a date.
     * @param date Date of the requested task list
     * @return The position of that task list, or -1 when there is none.
     */
    public final int findDatePosition(@org.jetbrains.annotations.Nullable LocalDate date) {
        // A null date returns -1 without scanning. Otherwise the first position whose date matches
        // under Intrinsics.areEqual is returned.
        int index = -1;
        int pos = 0;
        if (date != null) {
            List<TaskListWithTasks> currentList = getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");

            // pos advances together with the iterator, so for lists dated D1, D2, D2 a search for
            // D2 returns 1.
            for (Iterator<TaskListWithTasks> iterator = currentList.iterator(); iterator.hasNext(); pos++) {
                TaskListWithTasks next = iterator.next();

                if (Intrinsics.areEqual(next.getTaskList().getDate(), date)) {
                    index = pos;
                    break;
                }
            }
        }
        return index;
    }

    public void bindItem(TaskListHolder holder, int position) {
        // The item may be null, and the holder passes it on to its nested list as it is.
        holder.bindTasks(getItemOrNull(position));
    }

    @Override
    public TaskListHolder onCreateViewHolder(ViewGroup parent, int viewTypeId) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = this.inflater.inflate(LayoutIds.taskListHolder, parent, false);
        Intrinsics.checkNotNull(itemView);
        // createHeaderViews runs for every new holder, so an override decides whether rows share
        // header views.
        return new TaskListHolder(itemView, this.listener, createHeaderViews(this.context));
    }

    @Override
    public long getItemId(int position) {
        TaskList taskList;
        TaskListWithTasks item = getItemOrNull(position);
        // -1 is returned for an out-of-range position or a missing task list.
        long id = -1;
        if (item != null && (taskList = item.getTaskList()) != null) {
            id = taskList.getId();
        }
        return id;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        TaskItemViewHolder.ThemeLoader themeLoader = TaskItemViewHolder.Companion;
        Context context2 = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // This runs before the superclass attach, on every attach, using the context of the
        // RecyclerView being attached.
        themeLoader.applyThemeColors(context2);

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(TaskListHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }
}
