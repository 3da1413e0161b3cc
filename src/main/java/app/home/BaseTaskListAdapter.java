package app.home;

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

    /**
     * Adapter with one row per task list. Rows are diffed by the given callback and have stable
     * ids.
     */
    public BaseTaskListAdapter(Context context, TaskListener taskListItemListener, TaskDiffCallback biasedDiffUtil) {
        super(biasedDiffUtil);
        N5.m_2.f(context, "context");
        N5.m_2.f(taskListItemListener, "taskListItemListener");
        N5.m_2.f(biasedDiffUtil, "biasedDiffUtil");

        this.context = context;
        this.listener = taskListItemListener;
        this.diffUtil = biasedDiffUtil;
        LayoutInflater from = LayoutInflater.from(this.context);
        N5.m_2.e(from, "from(...)");
        this.inflater = from;
        // Stable ids come from getItemId, so every row's task list id must be unique.
        setHasStableIds(true);
    }

    /**
     * Bit 4 of the mask replaces the diff callback with a new TaskDiffCallback.
     */
    public BaseTaskListAdapter(Context context, TaskListener taskListItemListener, TaskDiffCallback biasedDiffUtil, int i, N5.g_2 defaultConstructorMarker) {
        this(context, taskListItemListener, (i & 4) != 0 ? new TaskDiffCallback() : biasedDiffUtil);
    }

    @NotNull
    public final TaskDiffCallback getDiffUtil() {
        return this.diffUtil;
    }

    @org.jetbrains.annotations.Nullable
    public SparseArray<View> createHeaderViews(Context context) {
        N5.m_2.f(context, "context");
        return null;
    }

    /**
     * Returns null whenever Bounds.isInRange rejects the position for the current item count.
     */
    public TaskListWithTasks getItemOrNull(int position) {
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
        // under N5.m_2.a is returned.
        int index = -1;
        int pos = 0;
        if (date != null) {
            List<TaskListWithTasks> currentList = getCurrentList();
            N5.m_2.e(currentList, "getCurrentList(...)");

            for (Iterator<TaskListWithTasks> iterator = currentList.iterator(); iterator.hasNext(); pos++) {
                TaskListWithTasks next = iterator.next();

                if (N5.m_2.a(next.getTaskList().getDate(), date)) {
                    index = pos;
                    break;
                }
            }
        }
        return index;
    }

    public void bindItem(TaskListHolder holder, int position) {
        // The item may be null, and the holder receives it as is.
        holder.bindTasks(getItemOrNull(position));
    }

    @Override
    public TaskListHolder onCreateViewHolder(ViewGroup parent, int viewTypeId) {
        N5.m_2.f(parent, "parent");
        View inflate = this.inflater.inflate(LayoutIds.taskListHolder, parent, false);
        N5.m_2.c(inflate);
        // Header views are requested each time a holder is created, so a subclass can hand out a
        // cached set.
        return new TaskListHolder(inflate, this.listener, createHeaderViews(this.context));
    }

    @Override
    public long getItemId(int position) {
        TaskList taskList;
        TaskListWithTasks item = getItemOrNull(position);
        // Returns -1 when the position is out of range or the item has no task list.
        long id = -1;
        if (item != null && (taskList = item.getTaskList()) != null) {
            id = taskList.getId();
        }
        return id;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        N5.m_2.f(recyclerView, "recyclerView");
        // Theme colors are loaded from the RecyclerView's context before any row is created.
        TaskItemViewHolder.ThemeLoader themeLoader = TaskItemViewHolder.Companion;
        Context context2 = recyclerView.getContext();
        N5.m_2.e(context2, "getContext(...)");
        themeLoader.applyThemeColors(context2);

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(TaskListHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }
}
