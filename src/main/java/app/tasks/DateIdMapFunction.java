/*
 * Pairs a TaskListRepository with a list of items; invoking it with a SQLiteConnection returns
 * TaskListRepository.runDeleteItems for that repository, list and connection.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class DateIdMapFunction implements Function1 {
  public final TaskListRepository dao;

  public final List items;

  public DateIdMapFunction(TaskListRepository taskListRepository, List list) {
    this.dao = taskListRepository;
    this.items = list;
  }

  @Override
  public final Object invoke(Object obj) {
    return TaskListRepository.runDeleteItems(this.dao, this.items, (SQLiteConnection) obj);
  }
}
