/*
 * Supplies the SQL and binding that Room's EntityDeleteOrUpdateAdapter uses to update a TaskList,
 * overwriting id, date and type of the row with the entity's id.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteStatement;
import app.time.LocalDateConverter;
import app.tasks2.TaskList;
import androidx.room.EntityDeleteOrUpdateAdapter;

public final class TaskListUpdateAdapter extends EntityDeleteOrUpdateAdapter<TaskList> {
  TaskListUpdateAdapter() {
  }

  @Override
  protected String createQuery() {
    // OR ABORT: if the new values break a constraint, the statement fails and its own changes are
    // rolled back.
    return "UPDATE OR ABORT `task_list` SET `id` = ?,`date` = ?,`type` = ? WHERE `id` = ?";
  }

  @Override
  protected void bind(final SQLiteStatement statement, final TaskList entity) {
    Intrinsics.checkNotNullParameter(statement, "statement");
    Intrinsics.checkNotNullParameter(entity, "entity");
    statement.bindLong(1, entity.getId());
    final String _tmp = LocalDateConverter.formatDate(entity.getDate());
    // A date that formats to null is stored as SQL NULL.
    if (_tmp == null) {
      statement.bindNull(2);
    } else {
      statement.bindText(2, _tmp);
    }
    statement.bindText(3, entity.getType());
    // Parameter 4 repeats the id for the WHERE clause, so the row is found by the entity's own id
    // and its id column is rewritten with the same value.
    statement.bindLong(4, entity.getId());
  }
}
