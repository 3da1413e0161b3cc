/*
 * Captures a SQL string, a date and an id; invoking it with a SQLiteConnection forwards all three
 * plus that connection to TaskListRepository.queryItemByDateAndId and returns its result.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import java.time.LocalDate;

public final class DateByIdFunction implements Function1 {
  public final String sql;

  public final LocalDate date;

  public final long id;

  public DateByIdFunction(String str, LocalDate localDate, long j) {
    this.sql = str;
    this.date = localDate;
    this.id = j;
  }

  @Override
  public final Object invoke(Object obj) {
    return TaskListRepository.queryItemByDateAndId(this.sql, this.date, this.id, (SQLiteConnection) obj);
  }
}
