/*
 * Holds SQL text and an id; invoked with a SQLiteConnection, it returns
 * TaskListRepository.queryItemById for the text, the id and that connection.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class TaskListByIdFunction implements Function1 {
  public final String sql;

  public final long id;

  public TaskListByIdFunction(String str, long j) {
    this.sql = str;
    this.id = j;
  }

  @Override
  public final Object invoke(Object obj) {
    return TaskListRepository.queryItemById(this.sql, this.id, (SQLiteConnection) obj);
  }
}
