/*
 * Pairs a TaskListRepository with one TaskListItem; invoking it with a SQLiteConnection returns
 * TaskListRepository.runUpdateItemOrAbort for that repository, item and connection. Any other
 * argument type fails the cast.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import app.tasks2.TaskListItem;

public final class IdByDateFunction implements Function1 {
  public final TaskListRepository dao;

  public final TaskListItem item;

  public IdByDateFunction(TaskListRepository taskListRepository, TaskListItem taskListItem) {
    this.dao = taskListRepository;
    this.item = taskListItem;
  }

  @Override
  public final Object invoke(Object obj) {
    return TaskListRepository.runUpdateItemOrAbort(this.dao, this.item, (SQLiteConnection) obj);
  }
}
