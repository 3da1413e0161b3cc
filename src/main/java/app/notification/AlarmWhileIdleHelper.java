/*
 * Wraps setAndAllowWhileIdle, an API 23 method; setAlarmCompat calls it only after that check.
 */
package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;

abstract public class AlarmWhileIdleHelper {


    public static void setAlarmAllowWhileIdle(AlarmManager am, int type, long triggerAtMillis, PendingIntent operation) {
        am.setAndAllowWhileIdle(type, triggerAtMillis, operation);
    }

}
