/*
 * Reads a channel's importance; isChannelBlocked calls it only on API 26 or later.
 */
package app.notification;

import android.app.NotificationChannel;

abstract public class ChannelImportanceHelper {

    public static int getImportance(NotificationChannel channel) {
        return channel.getImportance();
    }

}
