package app.taskrow;

import app.tasks2.TaskListItem;

import java.time.LocalDate;

import java.util.List;

/**
 * Holds the task list state for a date, with pause and resume hooks for the host lifecycle.
 */
public interface ItemStore {
    void clear();
    TaskListItem getState();
    void refresh();

    LocalDate getDate() ;

    /** Устанавливает элементы списка. */
    void setItems(List<TaskListItem> items);

    void onPause();

    void onResume();

    /** Drops the pending edit, so ending it saves nothing (the host saves the task itself). */
    void cancelAutoSave();

    /** The keyboard was closed by the user: editing ends. */
    void onKeyboardHidden();
}
