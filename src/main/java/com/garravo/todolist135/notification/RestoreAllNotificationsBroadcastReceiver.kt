/*
 * Reschedules all notifications through NotificationScheduler after the device boots, after the
 * time or time zone changes, or after the exact-alarm permission state changes. Any other action
 * is ignored.
 */
package com.garravo.todolist135.notification

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RestoreAllNotificationsBroadcastReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		when (intent.action) {
			Intent.ACTION_BOOT_COMPLETED,
			Intent.ACTION_TIMEZONE_CHANGED,
			Intent.ACTION_TIME_CHANGED,
			AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED,
			-> {
				// Reschedule all notifications
				NotificationScheduler.rescheduleAll(context)
			}
		}
	}
}
