/*
 * Builds, parses, evaluates and describes five-field cron expressions (minute, hour, day of month,
 * month, day of week) for repeating tasks. buildCronExpression turns a schedule type and a date
 * into an expression, and parseCron turns that expression into a Cron using one shared parser.
 * forEachDate, runsOn and nextOccurrence drive cron-utils ExecutionTime with that Cron, and
 * describeCron turns it back into text. estimateRunsPerYear works on the raw string without
 * parsing it.
 */
package reminders.tasks;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.cronutils.parser.CronParser;

import kotlin.text.StringsKt;

import app.time.LocalDatesKt;

import app.ui.util.ResourcesKt;

import com.cronutils.model.definition.CronDefinition;
import com.cronutils.model.definition.CronDefinitionBuilder;

import com.cronutils.descriptor.CronDescriptor;

import com.cronutils.model.field.CronFieldName;

import com.cronutils.model.Cron;

import kotlin.jvm.optionals.OptionalsKt;

import com.cronutils.model.time.ExecutionTime;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.Optional;

import java.util.List;
import java.util.Locale;

public final class CronSchedule {
    public static final CronSchedule instance = new CronSchedule();
    /**
     * buildCronExpression writes java.time's DayOfWeek value, Monday 1 to Sunday 7, into the 1 to
     * 7 day-of-week field. Minutes and hours reject out-of-range values.
     */
    private static final CronDefinition cronDefinition = CronDefinitionBuilder.defineCron()
            .withMinutes().withValidRange(0, 59).withStrictRange().and().withHours().withValidRange(0, 23).withStrictRange().and().withDayOfMonth().withValidRange(1, 31).supportsL().supportsW().supportsLW().supportsQuestionMark().and().withMonth().withValidRange(1, 12).and().withDayOfWeek().withValidRange(1, 7).supportsHash().supportsL().supportsQuestionMark().and().matchDayOfWeekAndDayOfMonth().instance();
    private static final CronParser cronParser = new CronParser(cronDefinition);

    private CronSchedule() {
    }

    /**
     * Counts commas plus one, so "1,15" gives 2 and an empty string gives 1. A range such as "1-5"
     * still counts as a single item.
     */
    private final int countListItems(String $this$countListItems) {
        int count = 0;
        for (int i = 0; i < $this$countListItems.length(); i++)
            if ($this$countListItems.charAt(i) == ',')
                count++;

        return 1 + count;

    }


    // Rough number of runs per year; -1 for a malformed expression, -2 when it cannot be estimated.
    public final int estimateRunsPerYear(String cron) {
        Intrinsics.checkNotNullParameter(cron, "cron");

        // Splitting on single spaces keeps empty parts, so a doubled space yields six parts and
        // returns -1.
        List<String> parts = StringsKt.split(cron, new String[]{" "}, false, 0);
        if (parts.size() != 5)
            return -1;

        String dayOfMonth = parts.get(2);
        String dayOfWeek = parts.get(4);
        String month = parts.get(3);
        // Day of month must be "*" and day of week "?", as in the daily form "0 0 * * ?".
        boolean anyDayOfMonth = Intrinsics.areEqual(dayOfMonth, "*");
        boolean anyDayOfWeek = Intrinsics.areEqual(dayOfWeek, "?");
        if (anyDayOfMonth && anyDayOfWeek)
            return 365;

        // A leading digit in day of week means specific weekdays, e.g. "0 0 ? * 1,3" gives 52 * 2
        // = 104.
        Object indexOfDay = StringsKt.toIntOrNull(StringsKt.take(dayOfWeek, 1));
        if (indexOfDay != null)
            return 52 * countListItems(dayOfWeek);

        // Monthly forms give 12 per listed day: "0 0 15 * ?" gives 12, and "0 0 L * ?" also gives
        // 12 because L counts as one item.
        if (Intrinsics.areEqual(month, "*"))
            return 12 * countListItems(dayOfMonth);

        // Yearly "0 0 25 12 ?" gives 1 * 1 = 1. A month field without a leading digit, such as
        // "JAN", falls through to -2.
        if (StringsKt.toIntOrNull(StringsKt.take(month, 1)) != null)
            return countListItems(month) * countListItems(dayOfMonth);

        return -2;
    }

    /**
     * Every built expression fires at 00:00. A Wednesday gives weekly "0 0 ? * 3", and March 5
     * gives yearly "0 0 5 3 ?". Monthly uses L whenever the date is its month's last day. Any
     * other type, including "custom", throws UnsupportedOperationException.
     */
    public final String buildCronExpression(String scheduleType, LocalDate date) {
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        Intrinsics.checkNotNullParameter(date, "date");
        String buildCronExpression;
        switch (scheduleType) {
            case "daily":
                buildCronExpression = "0 0 * * ?";
                break;
            case "weekly":

                buildCronExpression = "0 0 ? * " + date.getDayOfWeek().getValue();
                break;
            case "monthly":


                if (LocalDatesKt.isLastDayOfMonth(date))
                    buildCronExpression = "0 0 L * ?";
                else
                    buildCronExpression = "0 0 " + date.getDayOfMonth() + " * ?";

                break;
            case "yearly":


                buildCronExpression = "0 0 " + date.getDayOfMonth() + " " + date.getMonth().getValue() + " ?";
                break;
            default:
                throw new UnsupportedOperationException("Custom schedules are not supported for repeating tasks yet.");
        }
        return buildCronExpression;
    }

    /**
     * Searching from one day before startDate lets an execution at startDate itself be found, but
     * it can also report an execution earlier on startDate's day or the day before. Each execution
     * not after endDate is passed to handleDate as a LocalDate until nextExecution comes back
     * empty. The parsed Cron is returned to the caller.
     */
    public final Cron forEachDate(String cronExpression, ZonedDateTime startDate, ZonedDateTime endDate, Function1 handleDate) {
        Intrinsics.checkNotNullParameter(cronExpression, "cronExpression");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(handleDate, "handleDate");

        Cron parsedCron = parseCron(cronExpression);
        ExecutionTime executionTime = ExecutionTime.forCron(parsedCron);
        ZonedDateTime startMinus1Day = startDate.minusDays(1L);

        Optional optional = executionTime.nextExecution(startMinus1Day);
        Intrinsics.checkNotNull(optional);

        Optional nextOptional;
        for (ZonedDateTime value = (ZonedDateTime) OptionalsKt.getOrNull(optional); value != null && value.compareTo(endDate) <= 0; value = (ZonedDateTime) OptionalsKt.getOrNull(nextOptional)) {
            LocalDate date = value.toLocalDate();
            Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
            handleDate.invoke(date);
            nextOptional = executionTime.nextExecution(value);
            Intrinsics.checkNotNull(nextOptional);
        }

        return parsedCron;
    }

    public final boolean runsOn(Cron $this$runsOn, LocalDate date) {
        Intrinsics.checkNotNullParameter($this$runsOn, "<this>");
        Intrinsics.checkNotNullParameter(date, "date");

        LocalDate startMinus1Day = date.minusDays(1L);
        Intrinsics.checkNotNullExpressionValue(startMinus1Day, "minusDays(...)");

        // True only when the first execution found from the previous day's start falls on date.
        // Checking a weekly Wednesday expression on a Wednesday is one example.
        return Intrinsics.areEqual(nextOccurrence($this$runsOn, startMinus1Day), date);

    }

    public final boolean runsOnDate(LocalDate date, String cronExpression) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(cronExpression, "cronExpression");
        return runsOn(parseCron(cronExpression), date);
    }

    /**
     * Starts from midnight in the system default zone. Optional.get throws NoSuchElementException
     * when no later execution exists.
     */
    public final LocalDate nextOccurrence(Cron $this$nextOccurrence, LocalDate date) {
        Intrinsics.checkNotNullParameter($this$nextOccurrence, "<this>");
        Intrinsics.checkNotNullParameter(date, "date");

        ExecutionTime executionTime = ExecutionTime.forCron($this$nextOccurrence);
        ZonedDateTime startDate = date.atStartOfDay(ZoneId.systemDefault());

        ZonedDateTime nextExecution = (ZonedDateTime) executionTime.nextExecution(startDate).get();
        LocalDate localDate = nextExecution.toLocalDate();
        Intrinsics.checkNotNullExpressionValue(localDate, "toLocalDate(...)");

        return localDate;
    }

    public final Cron parseCron(String cronExpression) {
        Intrinsics.checkNotNullParameter(cronExpression, "cronExpression");
        // The parser throws on expressions outside the definition, such as six fields or minute
        // 60.
        Cron cron = cronParser.parse(cronExpression);
        Intrinsics.checkNotNullExpressionValue(cron, "parse(...)");
        return cron;
    }

    /**
     * Mask bit 0 replaces date with today, so callers passing 1 count from now.
     */
    public static LocalDate nextOccurrenceDefault(CronSchedule occurrence, Cron $this$nextOccurrence, LocalDate date, int mask, Object marker) {
        if ((mask & 1) != 0)
            date = LocalDate.now();

        return occurrence.nextOccurrence($this$nextOccurrence, date);
    }

    /**
     * For yearly and weekly, the text comes from the next occurrence after today rather than from
     * the fields. Monthly reads the day-of-month field, so 15 yields "every month on the" plus
     * ordinal(15), and any non-numeric value other than L makes parseInt throw. Other types fall
     * back to CronDescriptor in the default locale.
     */
    public final String describeCron(Cron $this$describeCron, String scheduleType) {
        Intrinsics.checkNotNullParameter($this$describeCron, "<this>");
        Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
        switch (scheduleType) {
            case "yearly":

                LocalDate nextOccurrence = nextOccurrenceDefault(this, $this$describeCron, null, 1, null);
                return "every year on " + nextOccurrence.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + nextOccurrence.getDayOfMonth();
            case "monthly":
                if (Intrinsics.areEqual(($this$describeCron.retrieve(CronFieldName.DAY_OF_MONTH)).getExpression().asString(), "L")) {
                    return "on the last day of every month";
                } else
                    return "every month on the " + ResourcesKt.ordinal(Integer.parseInt($this$describeCron.retrieve(CronFieldName.DAY_OF_MONTH).getExpression().asString()));

            case "weekly":

                LocalDate nextOccurrence2 = nextOccurrenceDefault(this, $this$describeCron, null, 1, null);
                DayOfWeek dayOfWeek = nextOccurrence2.getDayOfWeek();
                return "every " + dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault());
            case "daily":
                return "every day";
        }


        String string = CronDescriptor.instance(Locale.getDefault()).describe($this$describeCron);
        Intrinsics.checkNotNullExpressionValue(string, "describe(...)");
        return string;

    }
}
