/*
 * Registers a channel with the NotificationManager; ScheduledNotification calls it only inside its
 * API 26 or later check.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

abstract public class NotificationChannelHelper {


    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

}
