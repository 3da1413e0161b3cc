/*
 * Function1 holding a TaskListItemDao and one TaskListItem; invoke casts its argument to
 * SQLiteConnection, calls TaskListItemDao.insertItemAndGetId with all three and returns its
 * result.
 */
package app.tasks;

import app.tasks2.TaskListItem;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class TaskListItemInsertion implements Function1 {
    public final TaskListItemDao dao;
    public final TaskListItem item;

    public TaskListItemInsertion(TaskListItemDao dao, TaskListItem item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public final Object invoke(Object _connection) {
        return TaskListItemDao.insertItemAndGetId(dao, item, (SQLiteConnection) _connection);
    }
}
