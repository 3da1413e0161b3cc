/*
 * Wraps setExactAndAllowWhileIdle, available from API 23; setExactAlarmCompat reaches it only
 * after checking SDK_INT for that level.
 */
package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;

abstract public class ExactAlarmWhileIdleHelper {


    public static void setExactAlarmAllowWhileIdle(AlarmManager am, int type, long triggerAtMillis, PendingIntent operation) {
        am.setExactAndAllowWhileIdle(type, triggerAtMillis, operation);
    }

}
