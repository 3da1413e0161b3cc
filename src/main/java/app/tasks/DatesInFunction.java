/*
 * Pairs a TaskListRepository with a list of items; invoking it with a SQLiteConnection returns
 * TaskListRepository.runUpdateItemsOrAbort for that repository, list and connection.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class DatesInFunction implements Function1 {
  public final TaskListRepository dao;

  public final List items;

  public DatesInFunction(TaskListRepository taskListRepository, List list) {
    this.dao = taskListRepository;
    this.items = list;
  }

  @Override
  public final Object invoke(Object obj) {
    return TaskListRepository.runUpdateItemsOrAbort(this.dao, this.items, (SQLiteConnection) obj);
  }
}
