/*
 * Maps each task to its share-text line through TaskShareFormatter.taskLabel, for joinToString.
 */
package reminders.tasks;

import kotlin.jvm.functions.Function1;

import app.tasks2.TaskListItem;

public final class TaskLabelMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return TaskShareFormatter.taskLabel((TaskListItem) obj);
    }
}
