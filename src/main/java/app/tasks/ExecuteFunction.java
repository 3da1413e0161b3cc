/*
 * Wraps one SQL string; invoked with a SQLiteConnection, it returns what
 * TaskListRepository.queryItems yields for that string on that connection.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

public final class ExecuteFunction implements Function1 {
  public final String sql;

  public ExecuteFunction(String str) {
    this.sql = str;
  }

  @Override
  public final Object invoke(Object obj) {
    return TaskListRepository.queryItems(this.sql, (SQLiteConnection) obj);
  }
}
