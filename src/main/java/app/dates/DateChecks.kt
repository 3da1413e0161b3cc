/*
 * The sentinels are recognised by comparison with LocalDate.MAX. isRelativeDay tests LocalDate.MAX
 * first and then accepts dates within one day of LocalDate.now(), so two days ahead gives false.
 * The past-date checks also compare with LocalDate.now().
 */
package app.dates

import app.time.LocalDatesKt
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Checks on list dates. Beside the real days stand two sentinel dates: "Someday" (LocalDate.MAX,
 * DateTitle's maxDate) and the hidden list the day before it (DateTitle's dayBeforeMax).
 */
object DateChecks {

    @JvmStatic
    fun isToday(date: LocalDate): Boolean = LocalDatesKt.isToday(date)

    /** Someday or the hidden list under it: no reminder or repeat can be set there. */
    @JvmStatic
    fun isHiddenDate(date: LocalDate): Boolean = date >= LocalDate.MAX.minusDays(1)

    /** A list whose changes concern no widget, notification or reminder. */
    @JvmStatic
    fun isIgnored(date: LocalDate): Boolean = isHiddenDate(date)

    /** Yesterday, today, tomorrow or Someday: the dates DateTitle shows by their own title. */
    @JvmStatic
    fun isRelativeDay(date: LocalDate): Boolean =
        date == LocalDate.MAX || Math.abs(ChronoUnit.DAYS.between(LocalDate.now(), date)) <= 1
}

/**
 * Only dates strictly before LocalDate.now() count, so today gives false and yesterday gives true.
 */
fun LocalDate.isBeforeToday(): Boolean = isBefore(LocalDate.now())

fun isPastDate(date: LocalDate): Boolean = date.isBeforeToday()
