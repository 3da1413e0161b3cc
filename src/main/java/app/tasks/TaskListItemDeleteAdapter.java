/*
 * Deletes one task_list_item row per entity and matches on id alone, so every other field of the
 * entity is ignored.
 */
package app.tasks;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import app.tasks2.TaskListItem;

public final class TaskListItemDeleteAdapter extends EntityDeleteOrUpdateAdapter<TaskListItem> {
    TaskListItemDeleteAdapter() {
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM `task_list_item` WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, TaskListItem entity) {
        // Only placeholder, the id of the row to remove.
        statement.bindLong(1, entity.getId());
    }
}
