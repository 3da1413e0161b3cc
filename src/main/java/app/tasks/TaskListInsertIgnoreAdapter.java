/*
 * Supplies the SQL and binding that Room's EntityInsertAdapter uses to insert a TaskList, skipping
 * it on conflict; parameters are id, date text and type in that order.
 */
package app.tasks;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteStatement;
import app.time.LocalDateConverter;
import app.tasks2.TaskList;
import androidx.room.EntityInsertAdapter;

public final class TaskListInsertIgnoreAdapter extends EntityInsertAdapter<TaskList> {
  TaskListInsertIgnoreAdapter() {
  }

  @Override
  protected String createQuery() {
    // nullif turns an id of 0 into NULL, so for an integer primary key SQLite assigns the next id;
    // OR IGNORE skips a conflicting row instead of throwing.
    return "INSERT OR IGNORE INTO `task_list` (`id`,`date`,`type`) VALUES (nullif(?, 0),?,?)";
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
  }
}
