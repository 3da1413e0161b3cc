/*
 * Constructs a NotificationChannel; its one shown caller runs under an API 26 or later check.
 */
package app.notification;

import android.app.NotificationChannel;

abstract public class NotificationChannelFactory {


    public static NotificationChannel newChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

}
