/*
 * A RecyclerView that shows the tasks of one task list and handles the adapter, drag-to-reorder
 * and focusing the next task for editing. bindAdapter must run before setTaskListWithTasks or any
 * drag, because every path that uses the adapter or touch helper throws if they were never set.
 * setTaskListWithTasks switches between the "135_LIST" layout and the default layout when the list
 * type changes, submits the tasks and date to the adapter, and, once the view is laid out, scrolls
 * to the last edited task and puts back the default item animator. The default layout registers an
 * observer that focuses a task appended after an edit-next request. The list layout drops that
 * observer and adds a saved-state decoration instead.
 */
package com.melnetec.todolistbase.redesign;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.res3.MiscResIds;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.home.TaskListAdapter;
import app.tasks2.TaskList;
import app.tasks2.TaskListWithTasks;
import app.taskrow.TaskItemViewHolder;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.ResourcesKt;

import app.listeners.DragCallback;
import app.listeners.DragListener;
import app.listeners.TaskListener;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import recycler.SavedStateListener;

import kotlin.collections.CollectionsKt;

public final class TaskListRecyclerView extends RecyclerView {
    /**
     * Shared by all instances. The adapter observer reads it and resets it to false on the next
     * insert notification.
     */
    public static boolean shouldEditNextTask;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The animator the view was built with, with change animations turned off. It is put back
     * after data is bound if the animator has been set to null.
     */
    private final ItemAnimator defaultItemAnimator;
    private final DragListener dragListener;
    private RecyclerView.AdapterDataObserver adapterDataObserver;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The state handed to bindAdapter. Only the list layout uses it, to build its
     * SavedStateListener.
     */
    private SparseArray savedState;
    private SavedStateListener savedStateListener;
    private TaskListAdapter taskListItemAdapter;
    private TaskListWithTasks taskListWithTasks;

    public /* synthetic */ TaskListRecyclerView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    /**
     * Reached only through applyLayoutForType when the type changes to anything other than
     * "135_LIST". It applies the resource bottom padding, registers the edit-next observer, and
     * drops any saved-state decoration.
     */
    private final void applyDefaultLayout() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int padding = ContextExtensionsKt.getDimensionPixelSize(context, MiscResIds.defaultBottomPadding);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding);
        registerAdapterObserver();
        SavedStateListener listener = this.savedStateListener;
        if (listener != null) {
            // Removes the listener that applyListLayout added with addItemDecoration(), so saved state is not
            // restored in this layout.
            removeItemDecoration(listener);
        }
        // Cleared so that the next switch to the list layout builds a fresh listener from the
        // current saved state.
        this.savedStateListener = null;
    }

    /**
     * Used for the "135_LIST" type. It sets a 10dp bottom padding, unregisters the edit-next
     * observer so appended tasks are not focused automatically, and adds the saved-state
     * decoration.
     */
    private final void applyListLayout() {
        int padding = ResourcesKt.dpToPx(10);
        if (getPaddingBottom() != padding) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), ResourcesKt.dpToPx(10));
        }
        RecyclerView.AdapterDataObserver observer = this.adapterDataObserver;
        if (observer != null) {
            TaskListAdapter taskListAdapter = this.taskListItemAdapter;
            if (taskListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskListItemAdapter");
                taskListAdapter = null;
            }
            taskListAdapter.unregisterAdapterDataObserver(observer);
        }
        this.adapterDataObserver = null;
        // At most one decoration is added. It is skipped if one is already attached, or if
        // bindAdapter was given no saved state.
        if (this.savedStateListener == null && this.savedState != null) {
            SavedStateListener listener = new SavedStateListener(this, savedState);
            addItemDecoration(listener);
            this.savedStateListener = listener;
        }
    }

    private final void applyLayoutForType() {
        // The comparison is an exact string match, so a null type or any other string falls to the
        // default layout.
        if (Intrinsics.areEqual(getTaskListType(), "135_LIST")) {
            applyListLayout();
        } else {
            applyDefaultLayout();
        }
    }

    private final String getTaskListType() {
        // A missing holder or a missing task list both give null, which counts as the non-list
        // type.
        TaskListWithTasks current = this.taskListWithTasks;
        if (current != null) {
            TaskList taskList = current.getTaskList();
            if (taskList != null) {
                return taskList.getType();
            }
        }
        return null;
    }

    private final void registerAdapterObserver() {
        // When a single task is appended at the end after a request to edit the next task, focus it once laid out
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                Companion companion = TaskListRecyclerView.Companion;
                // The flag is turned off on the first insert after it was set, before the other
                // checks. A multi-row insert or an insert elsewhere therefore still uses up the
                // request.
                if (!companion.getEditNextTaskFlag()) {
                    return;
                }
                int lastIndex = 0;
                companion.setEditNextTaskFlag(false);
                // With five tasks, lastIndex is 4. A single insert at 4 scrolls there and waits
                // for layout. An insert at 2, or an insert of two rows, does nothing. If there are
                // no tasks, lastIndex stays 0.
                if (itemCount == 1) {
                    // setTaskListWithTasks stores the new holder before submitting tasks, so this
                    // reads the list that produced the insert.
                    TaskListWithTasks current = TaskListRecyclerView.this.getTaskListWithTasks();
                    if (current != null) {
                        List tasks = current.getTasks();
                        if (tasks != null) {
                            lastIndex = CollectionsKt.getLastIndex(tasks);
                        }
                    }
                    if (positionStart != lastIndex) {
                        return;
                    }
                    // The scroll comes first, and the listener waits for the layout that follows
                    // it, so the holder lookup happens after the new row has been laid out.
                    TaskListRecyclerView.this.scrollToPosition(lastIndex);
                    TaskListRecyclerView view = TaskListRecyclerView.this;
                    view.addOnLayoutChangeListener(new ScrollAndEditListener(view, lastIndex));
                }
            }
        };
        TaskListAdapter taskListAdapter = this.taskListItemAdapter;
        if (taskListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskListItemAdapter");
            taskListAdapter = null;
        }
        taskListAdapter.registerAdapterDataObserver(observer);
        this.adapterDataObserver = observer;
    }

    /**
     * Creates a new adapter each time it is called, attaches a drag helper built on that adapter,
     * and stores the saved state. The saved state is used later, when setTaskListWithTasks first
     * switches to the list layout.
     */
    public final void bindAdapter(TaskListener taskListItemListener, SparseArray sparseArray) {
        Intrinsics.checkNotNullParameter(taskListItemListener, "taskListItemListener");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The bound function lets the adapter ask this view to focus the row after a given
        // position.
        this.taskListItemAdapter = new TaskListAdapter(context, taskListItemListener, this.dragListener, new EditNextTaskFunction(this));
        setAdapter(this.taskListItemAdapter);
        TaskListAdapter taskListAdapter = this.taskListItemAdapter;
        if (taskListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskListItemAdapter");
            taskListAdapter = null;
        }
        Context callbackContext = getContext();
        Intrinsics.checkNotNullExpressionValue(callbackContext, "getContext(...)");
        DragCallback dragCallback = new DragCallback(taskListAdapter, callbackContext);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        this.itemTouchHelper = touchHelper;
        touchHelper.attachToRecyclerView(this);
        this.savedState = sparseArray;
    }

    /**
     * Focuses the row after position. Returns false when position is -1 or when that row has no
     * bound task holder.
     */
    public final boolean editNextTask(int position) {
        return Companion.editTaskAt(this, position);
    }

    public final TaskListWithTasks getTaskListWithTasks() {
        return this.taskListWithTasks;
    }

    /**
     * The type is compared before the field is replaced, and only a change reapplies the layout.
     * For example, null to "135_LIST" applies the list layout, "135_LIST" to "135_LIST" applies
     * nothing, and "135_LIST" to another type applies the default layout. When both old and new
     * types are null, no layout is applied at all.
     */
    public final void setTaskListWithTasks(TaskListWithTasks taskListWithTasks) {
        TaskListAdapterBase taskListAdapterBase;
        LocalDate localDate;
        List list;
        List tasks;
        TaskList taskList;
        String currentType = getTaskListType();
        String newType;
        if (taskListWithTasks != null && (taskList = taskListWithTasks.getTaskList()) != null) {
            newType = taskList.getType();
        } else {
            newType = null;
        }
        boolean areEqual = Intrinsics.areEqual(currentType, newType);
        // The field must be assigned before applyLayoutForType, because that method reads the type
        // from this field.
        this.taskListWithTasks = taskListWithTasks;
        if (!areEqual) {
            applyLayoutForType();
        }
        TaskListAdapter taskListAdapter = this.taskListItemAdapter;
        if (taskListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("taskListItemAdapter");
            taskListAdapter = null;
        }
        // A null holder or null task list becomes an empty list. Otherwise the adapter gets a
        // separate mutable copy of the tasks.
        if (taskListWithTasks == null || (tasks = taskListWithTasks.getTasks()) == null || (list = CollectionsKt.toMutableList(tasks)) == null) {
            list = new ArrayList();
        }
        if (taskListWithTasks != null && (taskList = taskListWithTasks.getTaskList()) != null) {
            localDate = taskList.getDate();
        } else {
            localDate = null;
        }
        taskListAdapter.submitTasks(list, localDate);
        // If the view is already laid out and no layout is pending, the scroll can happen now.
        // Otherwise it waits for the next layout change, when row positions exist.
        if (isLaidOut() && !isLayoutRequested()) {
            TaskListAdapterBase adapter = this.taskListItemAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taskListItemAdapter");
                taskListAdapterBase = null;
            } else {
                taskListAdapterBase = adapter;
            }
            taskListAdapterBase.scrollToTask(TaskListAdapterBase.Companion.getLastEditedId(), this);
            // Only an animator that was cleared to null is replaced. Any other animator set
            // elsewhere is kept.
            if (getItemAnimator() == null) {
                setItemAnimator(this.defaultItemAnimator);
            }
        } else {
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed at once, so the scroll and animator restore happen only after the
                    // first layout that follows this data update.
                    view.removeOnLayoutChangeListener(this);
                    TaskListAdapterBase adapter = TaskListRecyclerView.this.taskListItemAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskListItemAdapter");
                        adapter = null;
                    }
                    adapter.scrollToTask(TaskListAdapterBase.Companion.getLastEditedId(), TaskListRecyclerView.this);
                    if (TaskListRecyclerView.this.getItemAnimator() == null) {
                        TaskListRecyclerView recyclerView = TaskListRecyclerView.this;
                        recyclerView.setItemAnimator(recyclerView.defaultItemAnimator);
                    }
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final boolean getEditNextTaskFlag() {
            return TaskListRecyclerView.shouldEditNextTask;
        }

        public final void setEditNextTaskFlag(boolean value) {
            TaskListRecyclerView.shouldEditNextTask = value;
        }

        /**
         * A position of -1 means there is no position, so false is returned. Otherwise the row at
         * position plus one is used. For example, position 3 focuses row 4, and the result is true
         * only when row 4 has a bound TaskItemViewHolder.
         */
        public final boolean editTaskAt(RecyclerView recyclerView, int position) {
            Intrinsics.checkNotNullParameter(recyclerView, "<this>");
            if (position == -1) {
                return false;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position + 1);
            TaskItemViewHolder taskItemViewHolder;
            if (viewHolder instanceof TaskItemViewHolder) {
                taskItemViewHolder = (TaskItemViewHolder) viewHolder;
            } else {
                taskItemViewHolder = null;
            }
            if (taskItemViewHolder != null) {
                taskItemViewHolder.focusDescription();
            }
            if (taskItemViewHolder != null) {
                return true;
            }
            return false;
        }
    }

    /**
     * Constructor used for inflation from XML. Mask 4 keeps the attribute set and uses style 0.
     */
    public TaskListRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TaskListRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        // The default animator is saved here for later restoring. Turning off change animations
        // stops a changed row from cross-fading.
        ItemAnimator itemAnimator = getItemAnimator();
        androidx.recyclerview.widget.SimpleItemAnimator changeAnimator = null;
        if (itemAnimator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            changeAnimator = (androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator;
        }
        if (changeAnimator != null) {
            changeAnimator.setSupportsChangeAnimations(false);
        }
        this.defaultItemAnimator = itemAnimator;
        // Starts a drag on the touch helper made in bindAdapter. If bindAdapter has not run, this
        // throws.
        this.dragListener = new DragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                Intrinsics.checkNotNullParameter(holder, "viewHolder");
                ItemTouchHelper touchHelper = TaskListRecyclerView.this.itemTouchHelper;
                if (touchHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
                    touchHelper = null;
                }
                touchHelper.startDrag(holder);
            }
        };
    }
}
