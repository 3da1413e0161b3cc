/*
 * Supplies the SQL and binding that Room's EntityDeleteOrUpdateAdapter uses to delete a TaskList:
 * the statement removes the task_list row whose id equals the entity's id.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteStatement;
import app.tasks2.TaskList;
import androidx.room.EntityDeleteOrUpdateAdapter;

public final class TaskListDeleteAdapter extends EntityDeleteOrUpdateAdapter<TaskList> {
  TaskListDeleteAdapter() {
  }

  @Override
  protected String createQuery() {
    return "DELETE FROM `task_list` WHERE `id` = ?";
  }

  @Override
  protected void bind(final SQLiteStatement statement, final TaskList entity) {
    Intrinsics.checkNotNullParameter(statement, "statement");
    Intrinsics.checkNotNullParameter(entity, "entity");
    // Only the id is bound; the other fields play no part in the delete.
    statement.bindLong(1, entity.getId());
  }
}
