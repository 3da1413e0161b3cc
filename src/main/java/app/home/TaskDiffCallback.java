/*
 * Tells ListAdapter when two TaskListWithTasks rows are the same list and whether their shown
 * content changed. Identity is the task list id. Content is equal when the task lists are equal
 * and the tasks match in display order, each pair agreeing by id and isContentEqual. Dates placed
 * in the mutable list from getCurrentTasks override this: a row whose old task list has one of
 * those dates is never equal, so DiffUtil reports it as changed.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import androidx.recyclerview.widget.DiffUtil;

import app.tasks2.TaskListItem;
import app.tasks2.TaskListWithTasks;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Item callback comparing task lists by id and by the tasks they hold.
 */
public final class TaskDiffCallback extends DiffUtil.ItemCallback<TaskListWithTasks> {
    /**
     * Dates whose task lists are always treated as changed.
     */
    private List<LocalDate> currentTasks = new ArrayList<>();

    @Override
    public boolean areItemsTheSame(TaskListWithTasks oldItem, TaskListWithTasks newItem) {
        return hasSameId(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(TaskListWithTasks oldItem, TaskListWithTasks newItem) {
        return isSameItem(oldItem, newItem);
    }

    public boolean isSameItem(@NotNull TaskListWithTasks oldItem, @NotNull TaskListWithTasks newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        // Lists for these dates always count as changed

        boolean isEmpty = this.currentTasks.isEmpty();
        boolean result = false;
        if (!isEmpty) {
            List<LocalDate> dates = this.currentTasks;
            if (!(dates instanceof Collection) || !dates.isEmpty()) {
                Iterator<LocalDate> it = dates.iterator();
                // Scans the dates: a match with the old item's date breaks out with result still
                // false, and only when every date misses are the lists and their tasks compared.
                // For example, with dates D1 and D2, an old list dated D2 counts as changed even
                // if nothing differs.
                while (true) {
                    if (!it.hasNext()) {
                        result = Intrinsics.areEqual(oldItem.getTaskList(), newItem.getTaskList())
                                && haveSameTasks(oldItem, newItem);
                        break;
                    }
                    if (Intrinsics.areEqual((LocalDate) it.next(), oldItem.getTaskList().getDate())) {
                        break;
                    }
                }
            }
        } else {
            // Compare the task lists and their tasks
            if (Intrinsics.areEqual(oldItem.getTaskList(), newItem.getTaskList())) {
                if (haveSameTasks(oldItem, newItem)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public boolean hasSameId(@NotNull TaskListWithTasks oldItem, @NotNull TaskListWithTasks newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        boolean result = false;
        // Only ids are compared, so a list whose date or tasks change still counts as the same
        // item and then gets a content check.
        if (oldItem.getTaskList().getId() == newItem.getTaskList().getId()) {
            result = true;
        }
        return result;
    }

    public final List<LocalDate> getCurrentTasks() {
        // Returns the live list rather than a copy, so callers change the forced dates through it.
        return this.currentTasks;
    }

    private final boolean haveSameTasks(TaskListWithTasks oldItem, TaskListWithTasks newItem) {
        // Different counts end the check at once, which also means sortedNew has an entry for each
        // index used below.
        if (oldItem.getTasks().size() != newItem.getTasks().size()) {
            return false;
        }
        // Both lists are sorted by displayOrder with a stable sort, so their input positions do
        // not matter, but tasks tied on displayOrder keep their input order. For example, old
        // [A:2, B:1] and new [B:1, A:2] both become [B, A] and match.
        List<TaskListItem> sortedExisting = CollectionsKt.sortedWith(oldItem.getTasks(), new Comparator<TaskListItem>() {
            @Override
            public final int compare(TaskListItem taskListItem, TaskListItem taskListItem2) {
                return ComparisonsKt.compareValues(taskListItem.getDisplayOrder(), taskListItem2.getDisplayOrder());
            }
        });
        List<TaskListItem> sortedNew = CollectionsKt.sortedWith(newItem.getTasks(), new Comparator<TaskListItem>() {
            @Override
            public final int compare(TaskListItem taskListItem, TaskListItem taskListItem2) {
                return ComparisonsKt.compareValues(taskListItem.getDisplayOrder(), taskListItem2.getDisplayOrder());
            }
        });

        // Two empty task lists count as the same.
        if ((sortedExisting instanceof Collection) && sortedExisting.isEmpty()) {
            return true;
        }

        Iterator<TaskListItem> iterator = sortedExisting.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            TaskListItem taskListItem = iterator.next();

            int nextIndex = index + 1;
            TaskListItem task = (TaskListItem) CollectionsKt.getOrNull(sortedNew, index);
            // Each pair at the same sorted index must share its id and pass isContentEqual, and
            // the first mismatch returns false.
            if (task != null && taskListItem.getId() == task.getId() && taskListItem.isContentEqual(task)) {
                index = nextIndex;
            } else {
                return false;
            }
        }
        return true;
    }
}
