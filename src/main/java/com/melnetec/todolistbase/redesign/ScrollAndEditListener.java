package com.melnetec.todolistbase.redesign;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tasks2.TaskListItem;
import app.taskrow.TaskItemViewHolder;

/**
 * A one-shot layout listener. After the next layout of the view it is attached to, it finds the
 * holder at the stored adapter position and focuses that row's description, but only if the row's
 * task has no description yet. TaskListRecyclerView attaches it after scrolling to a newly
 * appended task.
 */
public final class ScrollAndEditListener implements View.OnLayoutChangeListener {
    final TaskListRecyclerView recyclerView;
    final int position;

    public ScrollAndEditListener(TaskListRecyclerView taskListRecyclerView, int position) {
        this.recyclerView = taskListRecyclerView;
        this.position = position;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself first, so it acts on only one layout pass and later layouts
        // do not move the focus again.
        view.removeOnLayoutChangeListener(this);
        RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(this.position);
        TaskItemViewHolder taskItemViewHolder;
        if (viewHolder instanceof TaskItemViewHolder) {
            taskItemViewHolder = (TaskItemViewHolder) viewHolder;
        } else {
            taskItemViewHolder = null;
        }
        // If the position has no bound TaskItemViewHolder, for example because it is off screen,
        // nothing is focused. A holder with no state still gets focused.
        if (taskItemViewHolder != null) {
            TaskListItem task = taskItemViewHolder.getState();
            if (task != null && task.hasDescription()) {
                return;
            }
        }
        if (taskItemViewHolder != null) {
            taskItemViewHolder.focusDescription();
        }
    }
}
