/*
 * Checks that scheduleAlarm sets the alarm at the start of the trigger's minute, and uses the
 * wake-up alarm type only for exact alarms. Both tests read the next scheduled alarm from the
 * shadow AlarmManager.
 */
package app.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class AlarmSchedulerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(AlarmManager::class.java)
    private val pendingIntent = PendingIntent.getBroadcast(context, 1, Intent("reminder"), PendingIntent.FLAG_IMMUTABLE)
    private val trigger = LocalDateTime.of(2030, 5, 17, 10, 15, 42)
    /**
     * Expected time: seconds dropped, then converted in the default zone, so a 10:15:42 trigger is
     * expected at 10:15:00 local time in epoch milliseconds.
     */
    private val startOfMinute = trigger.withSecond(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun exactAlarmWakesTheDeviceAtTheStartOfItsMinute() {
        // The last argument asks for exact scheduling, expected as RTC_WAKEUP.
        AlarmSchedulerKt.scheduleAlarm(alarmManager, pendingIntent, trigger, true)
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        assertEquals(startOfMinute, alarm.triggerAtMs)
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
    }

    @Test
    fun inexactAlarmDoesNotWakeTheDevice() {
        // Inexact scheduling keeps the same minute but uses RTC, which does not wake a sleeping
        // device.
        AlarmSchedulerKt.scheduleAlarm(alarmManager, pendingIntent, trigger, false)
        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        assertEquals(startOfMinute, alarm.triggerAtMs)
        assertEquals(AlarmManager.RTC, alarm.type)
    }
}
