/*
 * Turns a task list into plain text for sharing: a "Tasks for …:" header, then one checkbox-marked
 * line per task ordered by display order. When task sizes are enabled, tasks are grouped by type,
 * with a dashed heading for LITTLE, MEDIUM and BIG; otherwise they form one list. Every line goes
 * through joinTasks, which maps each task via TaskLabelMapper to formatTaskLabel.
 */
package reminders.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.res3.AppPreferences;
import res.Strings;
import app.tasks2.TaskListItem;
import app.tasks2.TaskListWithTasks;

import com.melnetec.todolistbase.DateTitle;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import kotlin.comparisons.ComparisonsKt;

public final class TaskShareFormatter {
    public static final  TaskShareFormatter INSTANCE = new TaskShareFormatter();

    private TaskShareFormatter() {
    }

    public static CharSequence taskLabel(TaskListItem it) {
        return formatTaskLabel(it);
    }

    public final String formatTaskList(Context context, TaskListWithTasks taskListWithTasks) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(taskListWithTasks, "taskListWithTasks");
        String string;
        AppPreferences app = AppPreferences.INSTANCE;
        if (app.getApp().isTaskSizeEnabled())
            string = buildGroupedText(context, taskListWithTasks);
        else
            string = buildSimpleText(taskListWithTasks);

        return string;

    }

    private final java.lang.String buildGroupedText(Context context, TaskListWithTasks taskList) {
        StringBuilder sb = new StringBuilder();
        String formatDateHeader = formatDateHeader(taskList.getTaskList().getDate());
        sb.append(formatDateHeader + '\n');
        // Groups are created in first-seen order of this sorted list and kept in that order by the
        // LinkedHashMap. The group holding the lowest display order is therefore printed first.
        Iterable sortedBy = CollectionsKt.sortedWith(taskList.getTasks(), new ByTimeComparator());
        Map tasksBySize = new LinkedHashMap();
        for (Object task : sortedBy) {
            String type = ((TaskListItem) task).getType();
            Object group = tasksBySize.get(type);
            if (group == null) {
                group = new ArrayList();
                tasksBySize.put(type, group);
            }
            ((List) group).add(task);
        }
        for (Map.Entry entry : (Set<Map.Entry>) tasksBySize.entrySet()) {
            String sizeLabel = null;
            String size = (String) entry.getKey();
            // A null or unrecognized type gets no heading, so its tasks follow the previous
            // section directly.
            if (size != null) {
                switch (size) {
                    case "LITTLE":
                        sizeLabel = context.getResources().getString(Strings.sizeLittle);
                        break;
                    case "MEDIUM":
                        sizeLabel = context.getResources().getString(Strings.sizeMedium);
                        break;
                    case "BIG":
                        sizeLabel = context.getResources().getString(Strings.sizeBig);
                        break;
                    default:
                        break;
                }
            }
            if (sizeLabel != null) {
                sb.append("\n" + sizeLabel + "\n-----------------------------------");
            }
            sb.append(INSTANCE.joinTasks((List) entry.getValue()));
        }
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    private final String buildSimpleText(TaskListWithTasks taskList) {
        String formatDateHeader = formatDateHeader(taskList.getTaskList().getDate());
        return formatDateHeader + '\n' + joinTasks(taskList.getTasks());
    }


    private final String formatDateHeader(LocalDate date) {

        // The Someday sentinel date gets a fixed header instead of a DateTitle display title.
        if (Intrinsics.areEqual(date, DateTitle.Companion.getSomedayDate()))
            return "Tasks for Someday:";

        String displayTitle = new DateTitle(date).getDisplayTitle();
        return "Tasks for " + displayTitle + ":";
    }

    private final String joinTasks(List tasks) {
        // Prefix and postfix are both "\n", so a blank line follows a header and the text ends
        // with a newline, e.g. "Tasks for …:\n\n[✓] Milk\n". Limit -1 disables truncation, and the
        // stable sort keeps ties in their given order.
        return CollectionsKt.joinToString(CollectionsKt.sortedWith(tasks, new ByTimeComparatorAlt()), "\n", "\n", "\n", -1,
                "...", new TaskLabelMapper());
    }

    private static final CharSequence formatTaskLabel(TaskListItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Complete tasks get "[✓]", others "[   ]" with three spaces, then a space and the
        // description.
        return (it.isComplete() ? "[\u2713]" : "[   ]") + ' ' + it.getDescription();
    }

    public static final class ByTimeComparator implements Comparator {

        /**
         * Orders by getDisplayOrder through compareValues, which would place a null value first;
         * ByTimeComparatorAlt compares the same way.
         */
        public final int compare(Object a, Object b) {
            return ComparisonsKt.compareValues(((TaskListItem) a).getDisplayOrder(), ((TaskListItem) b).getDisplayOrder());
        }
    }

    public static final class ByTimeComparatorAlt implements Comparator {

        public final int compare(Object a, Object b) {
            return ComparisonsKt.compareValues(((TaskListItem) a).getDisplayOrder(), ((TaskListItem) b).getDisplayOrder());
        }
    }
}
