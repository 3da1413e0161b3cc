/*
 * Schedules a PendingIntent broadcast through AlarmManager at a LocalDateTime and picks exact or
 * inexact, wakeup or non-wakeup alarms. scheduleAlarm converts the time and chooses a path. The
 * two compat methods use the while-idle variants from API 23 and fall back to set or setExact
 * below that.
 */
package app.notification;

import app.time.LocalDateTimesKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public abstract class AlarmSchedulerKt {
    public static final void scheduleAlarm(AlarmManager am, PendingIntent pendingIntent, LocalDateTime triggerDateTime, boolean exact) {
        Intrinsics.checkNotNullParameter(am, "<this>");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        Intrinsics.checkNotNullParameter(triggerDateTime, "triggerDateTime");

        // Seconds and smaller units are dropped before conversion, so 10:15:42.5 fires at
        // 10:15:00.
        long millis = LocalDateTimesKt.toEpochMillis(triggerDateTime.truncatedTo(ChronoUnit.MINUTES));
        // Only exact alarms wake the device.
        int alarmType = exact ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
        // Before API 31 exact alarms need no special access, so the check defaults to true.
        boolean canUseExactAlarm = Build.VERSION.SDK_INT >= 31 ? am.canScheduleExactAlarms() : true;
        // An exact request without exact access keeps RTC_WAKEUP but takes the inexact while-idle
        // path, and a non-exact request uses plain set with RTC.
        if (exact && canUseExactAlarm)
            setExactAlarmCompat(am, alarmType, millis, pendingIntent);
        else if (exact)
            setAlarmCompat(am, alarmType, millis, pendingIntent);
        else
            am.set(alarmType, millis, pendingIntent);
    }

    public static final void setAlarmCompat(AlarmManager am, int type, long triggerAtMillis, PendingIntent operation) {
        Intrinsics.checkNotNullParameter(am, "<this>");
        Intrinsics.checkNotNullParameter(operation, "operation");
        if (Build.VERSION.SDK_INT >= 23)
            AlarmWhileIdleHelper.setAlarmAllowWhileIdle(am, type, triggerAtMillis, operation);
        else
            am.set(type, triggerAtMillis, operation);
    }

    public static final void setExactAlarmCompat(AlarmManager am, int type, long triggerAtMillis, PendingIntent operation) {
        Intrinsics.checkNotNullParameter(am, "<this>");
        Intrinsics.checkNotNullParameter(operation, "operation");
        if (Build.VERSION.SDK_INT >= 23)
            ExactAlarmWhileIdleHelper.setExactAlarmAllowWhileIdle(am, type, triggerAtMillis, operation);
        else
            am.setExact(type, triggerAtMillis, operation);
    }
}
