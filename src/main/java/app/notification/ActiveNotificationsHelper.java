/*
 * Wraps NotificationManager.getActiveNotifications; the callers shown here reach it only after
 * checking that SDK_INT is at least 23.
 */
package app.notification;

import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

abstract public class ActiveNotificationsHelper {


    public static StatusBarNotification[] getActiveNotifications(NotificationManager manager) {
        return manager.getActiveNotifications();
    }

}
