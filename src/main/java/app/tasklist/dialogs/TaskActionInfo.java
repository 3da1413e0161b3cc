/*
 * Holds the state of one task-list action as it moves through the dialog stages. Every field is
 * nullable, which keeps "not set" apart from any real value. The Bundle constructor and toBundle
 * convert it to and from fragment arguments, writing only non-null fields and storing dates as ISO
 * text. Dialog handlers update one shared instance through the setters before handing it to the
 * activity. equals, hashCode and toString cover all seven fields, giving the class value
 * semantics.
 */
package app.tasklist.dialogs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import java.time.LocalDate;

import java.util.Locale;

public final class TaskActionInfo
{
    /**
     * Companion holder with no members.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * All seven fields start null when built from a Bundle; null means the matching key was
     * absent.
     */
    private String actionVerb;
    private String actionStage;
    private Long sourceTaskIdForSingleAction;
    private LocalDate sourceDate;
    private LocalDate destinationDate;
    private Boolean skipCompletedTasks;
    private Boolean shouldOverwriteTasks;

    /**
     * Reads each field only if its key is present, so missing keys leave that field null and a
     * null Bundle gives an all-null instance. The mask 127 sets all seven bits (1+2+4+8+16+32+64),
     * so the delegated constructor first nulls every field.
     */
    public TaskActionInfo(Bundle args)
    {
        this(null, null, null, null, null, null, null, 127, null);
        if (args != null)
        {
            if (args.containsKey("actionVerb"))
            {
                actionVerb = args.getString("actionVerb");
            }

            if (args.containsKey("actionStage"))
            {
                actionStage = args.getString("actionStage");
            }

            if (args.containsKey("sourceTaskId"))
            {
                // The Bundle holds a primitive long that is boxed here, so a present key always
                // gives a non-null id.
                sourceTaskIdForSingleAction = args.getLong("sourceTaskId");

            }

            if (args.containsKey("sourceDate"))
            {
                String sourceDate = args.getString("sourceDate");
                // Expects the ISO text written by toBundle. Malformed text throws
                // DateTimeParseException, and a key mapped to null makes parse throw as well.
                this.sourceDate = LocalDate.parse(sourceDate);
            }

            if (args.containsKey("destinationDate"))
            {
                String destinationDate = args.getString("destinationDate");
                this.destinationDate = LocalDate.parse(destinationDate);
            }

            if (args.containsKey("skipCompleted"))
            {
                // The default false applies only if the stored value is not a boolean; the key's
                // presence alone makes the field non-null.
                skipCompletedTasks = args.getBoolean("skipCompleted", false);
            }

            if (args.containsKey("overwrite"))
            {
                shouldOverwriteTasks = args.getBoolean("overwrite", false);
            }
        }
    }

    /**
     * Writes only non-null fields into the given Bundle and returns it for chaining. Keys already
     * in the Bundle are not removed. A null field therefore leaves any earlier value under its key
     * in place, and the Bundle constructor would read that value back.
     */
    public final Bundle toBundle(Bundle args)
    {
        Intrinsics.checkNotNullParameter(args, "bundle");
        String actionVerb = this.actionVerb;
        if (actionVerb != null)
        {
            args.putString("actionVerb", actionVerb);
        }

        String actionStage = this.actionStage;
        if (actionStage != null)
        {
            args.putString("actionStage", actionStage);
        }

        Long sourceTaskId = sourceTaskIdForSingleAction;
        if (sourceTaskId != null)
        {
            // Unboxed to a primitive long for the Bundle.
            args.putLong("sourceTaskId", sourceTaskId);
        }

        LocalDate sourceDate = this.sourceDate;
        if (sourceDate != null)
        {
            // LocalDate.toString gives ISO yyyy-MM-dd text, the form LocalDate.parse reads back,
            // so dates round-trip exactly.
            args.putString("sourceDate", sourceDate.toString());
        }

        LocalDate destinationDate = this.destinationDate;
        if (destinationDate != null)
        {
            args.putString("destinationDate", destinationDate.toString());
        }

        Boolean skipCompletedTasks = this.skipCompletedTasks;
        if (skipCompletedTasks != null)
        {
            args.putBoolean("skipCompleted", skipCompletedTasks);
        }

        Boolean shouldOverwriteTasks = this.shouldOverwriteTasks;
        if (shouldOverwriteTasks != null)
        {
            args.putBoolean("overwrite", shouldOverwriteTasks);
        }

        return args;
    }

    public final String getActionVerb()
    {
        return actionVerb;
    }

    /**
     * Locale.US keeps lowercasing independent of the device locale, where rules such as the
     * Turkish dotless i would change letters. A null verb stays null.
     */
    public final String getLowerCaseVerb()
    {
        String verb = actionVerb;
        if (verb != null)
        {
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            verb = verb.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(verb, "toLowerCase(...)");
        }
        return verb;
    }

    public final String getActionStage()
    {
        return actionStage;
    }

    public final LocalDate getSourceDate()
    {
        return sourceDate;
    }

    public final LocalDate getDestinationDate()
    {
        return destinationDate;
    }

    public final Boolean getSkipCompleted()
    {
        return skipCompletedTasks;
    }

    public final Boolean getOverwrite()
    {
        return shouldOverwriteTasks;
    }

    public final Long getSourceTaskId()
    {
        return sourceTaskIdForSingleAction;
    }

    /**
     * Exact, case-sensitive match against Move; a null or differently cased verb gives false.
     */
    public final boolean isMove()
    {
        String actionVerb = this.actionVerb;
        return Intrinsics.areEqual(actionVerb, "Move");
    }

    /**
     * True whenever a task id is set, including an id of 0.
     */
    public final boolean hasSourceTask()
    {
        Long sourceTaskIdForSingleAction = this.sourceTaskIdForSingleAction;
        return sourceTaskIdForSingleAction != null;
    }

    /**
     * The setters replace single fields in place. There is no setter for the verb or the task id,
     * so those two are fixed at construction.
     */
    public final void setActionStage(String actionStage)
    {
        this.actionStage = actionStage;
    }

    public final void setSourceDate(LocalDate sourceDate)
    {
        this.sourceDate = sourceDate;
    }

    public final void setDestinationDate(LocalDate destinationDate)
    {
        this.destinationDate = destinationDate;
    }

    public final void setSkipCompleted(Boolean skipCompletedTasks)
    {
        this.skipCompletedTasks = skipCompletedTasks;
    }

    public final void setOverwrite(Boolean overwrite)
    {
        this.shouldOverwriteTasks = overwrite;
    }

    /**
     * Primary constructor; any argument may be null.
     */
    public TaskActionInfo(String actionVerb,
                          String actionStage,
                          Long sourceTaskIdForSingleAction,
                          LocalDate sourceDate,
                          LocalDate destinationDate,
                          Boolean skipCompletedTasks,
                          Boolean shouldOverwriteTasks)
    {
        this.actionVerb = actionVerb;
        this.actionStage = actionStage;
        this.sourceTaskIdForSingleAction = sourceTaskIdForSingleAction;
        this.sourceDate = sourceDate;
        this.destinationDate = destinationDate;
        this.skipCompletedTasks = skipCompletedTasks;
        this.shouldOverwriteTasks = shouldOverwriteTasks;
    }

    // Each set bit of the mask replaces the matching argument with null
    public TaskActionInfo(String actionVerb,
                          String actionStage,
                          Long sourceTaskIdForSingleAction,
                          LocalDate sourceDate,
                          LocalDate destinationDate,
                          Boolean skipCompletedTasks,
                          Boolean shouldOverwriteTasks,
                          int mask,
                          DefaultConstructorMarker marker)
    {
        // For example, a mask of 127 nulls all seven arguments, while a mask of 6 (2+4) nulls only
        // the stage and the task id.
        this((mask & 1) != 0 ? null : actionVerb,
             (mask & 2) != 0 ? null : actionStage,
             (mask & 4) != 0 ? null : sourceTaskIdForSingleAction,
             (mask & 8) != 0 ? null : sourceDate,
             (mask & 16) != 0 ? null : destinationDate,
             (mask & 32) != 0 ? null : skipCompletedTasks,
             (mask & 64) != 0 ? null : shouldOverwriteTasks);
    }

    @Override
    public String toString()
    {
        return "TaskListActionInfo(actionVerb=" + actionVerb + ", actionStage=" + actionStage + ", sourceTaskIdForSingleAction=" + sourceTaskIdForSingleAction + ", sourceDate=" + sourceDate + ", destinationDate=" + destinationDate + ", skipCompletedTasks=" + skipCompletedTasks + ", shouldOverwriteTasks=" + shouldOverwriteTasks + ")";
    }

    /**
     * Combines the seven field hashes in declaration order with the multiply-by-31 scheme,
     * counting a null field as 0, so instances that are equal by equals always hash alike. For
     * example, with only actionStage set to S and every other field null, the result is S's hash
     * multiplied by 31 five times. Int arithmetic wraps on overflow.
     */
    @Override
    public int hashCode()
    {
        // Initialized to 0 up front and left at 0 when the overwrite flag is null.
        int overwriteHash = 0;
        String text = actionVerb;
        int verbHash;
        if (text == null)
        {
            verbHash = 0;
        }
        else
        {
            verbHash = text.hashCode();
        }

        text = actionStage;
        int stageHash;
        if (text == null)
        {
            stageHash = 0;
        }
        else
        {
            stageHash = text.hashCode();
        }

        Long taskId = sourceTaskIdForSingleAction;
        int taskIdHash;
        if (taskId == null)
        {
            taskIdHash = 0;
        }
        else
        {
            taskIdHash = taskId.hashCode();
        }

        LocalDate date = sourceDate;
        int sourceDateHash;
        if (date == null)
        {
            sourceDateHash = 0;
        }
        else
        {
            sourceDateHash = date.hashCode();
        }

        date = destinationDate;
        int destinationDateHash;
        if (date == null)
        {
            destinationDateHash = 0;
        }
        else
        {
            destinationDateHash = date.hashCode();
        }

        Boolean flag = skipCompletedTasks;
        int skipHash;
        if (flag == null)
        {
            skipHash = 0;
        }
        else
        {
            skipHash = flag.hashCode();
        }

        flag = shouldOverwriteTasks;
        if (flag != null)
        {
            overwriteHash = flag.hashCode();
        }

        return (((((verbHash * 31 + stageHash) * 31 + taskIdHash) * 31 + sourceDateHash) * 31 + destinationDateHash) * 31 + skipHash) * 31 + overwriteHash;
    }

    /**
     * The same object is equal at once, and null or any other type is unequal. Otherwise the seven
     * fields are compared null-safely in declaration order, stopping at the first difference.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof TaskActionInfo))
        {
            return false;
        }
        else
        {
            TaskActionInfo otherInfo = (TaskActionInfo) other;
            if (!Intrinsics.areEqual(actionVerb, otherInfo.actionVerb))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(actionStage, otherInfo.actionStage))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(sourceTaskIdForSingleAction, otherInfo.sourceTaskIdForSingleAction))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(sourceDate, otherInfo.sourceDate))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(destinationDate, otherInfo.destinationDate))
            {
                return false;
            }
            else if (!Intrinsics.areEqual(skipCompletedTasks, otherInfo.skipCompletedTasks))
            {
                return false;
            }
            else
            {
                return Intrinsics.areEqual(shouldOverwriteTasks, otherInfo.shouldOverwriteTasks);
            }
        }
    }

    /**
     * Declares no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion
    {
        private Companion() {
        }


        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
