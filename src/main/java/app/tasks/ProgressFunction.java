/*
 * Holds a RoomRawQuery; invoked with a SQLiteStatement, it passes both to
 * TaskListRepository.bindRawQuery and returns the result, and any other argument fails the cast.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteStatement;

public final class ProgressFunction implements Function1 {
  public final androidx.room.RoomRawQuery query;

  public ProgressFunction(androidx.room.RoomRawQuery rawQuery) {
    this.query = rawQuery;
  }

  @Override
  public final Object invoke(Object obj) {
    return TaskListRepository.bindRawQuery(this.query, (SQLiteStatement) obj);
  }
}
