/*
 * Fetches the alarm and notification system services, decides whether a channel may post, and
 * searches the notifications currently shown. SDK_INT tests guard the API-specific calls: channel
 * lookups run from API 26, active-notification queries from API 23, and the runtime notification
 * permission is checked from API 33. isNotificationChannelEnabled combines that permission check
 * with isChannelBlocked, which reads the channel's importance.
 */
package app.notification;

import androidx.core.app.NotificationManagerCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.util.ContextExtensionsKt;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationUtilsKt {
    
    public static final NotificationManagerCompat getNotificationManagerCompat(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return NotificationManagerCompat.from(context);
    }

    public static final boolean isChannelBlocked(NotificationManagerCompat notificationManagerCompat, String channelId) {
        Intrinsics.checkNotNullParameter(notificationManagerCompat, "<this>");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        // When notifications are disabled for the whole app, every channel counts as blocked,
        // before any channel is looked up.
        if (!notificationManagerCompat.areNotificationsEnabled())
            return true;
        // Below API 26 there are no channels, so only the app-wide switch above applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return false;
        // A channel id that was never created gives null and is treated as not blocked.
        NotificationChannel notificationChannel = notificationManagerCompat.getNotificationChannel(channelId);
        // IMPORTANCE_NONE means the user turned the channel off.
        return notificationChannel != null && ChannelImportanceHelper.getImportance(notificationChannel) == NotificationManager.IMPORTANCE_NONE;
    }

    // Returns true when the permission is granted and the channel is not blocked.
    public static final boolean isNotificationChannelEnabled(Context context, String notificationChannelId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(notificationChannelId, "notificationChannelId");
        // z starts true and is cleared only when the channel is not blocked, so the method returns
        // true exactly when isChannelBlocked is false; a channel at IMPORTANCE_NONE leaves z true
        // and yields false.
        boolean z = true;
        // Before API 33 posting needs no runtime permission, so this check is skipped there.
        if (Build.VERSION.SDK_INT >= 33 && !ContextExtensionsKt.isPermissionGranted(context, "android.permission.POST_NOTIFICATIONS"))
            return false;
        
        NotificationManagerCompat notificationManagerCompat = getNotificationManagerCompat(context);
        Intrinsics.checkNotNullExpressionValue(notificationManagerCompat, "<get-notificationManagerCompat>(...)");
        if (!isChannelBlocked(notificationManagerCompat, notificationChannelId))
            z = false;
        return !z;
    }

    public static final List<StatusBarNotification> filterNotifications(
            NotificationManager notificationManager,
           Function1<? super StatusBarNotification,Boolean> predicate
    ) {
        Intrinsics.checkNotNullParameter(notificationManager, "<this>");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        List<StatusBarNotification> arrayList;
        // Below API 23 the result is the Kotlin empty list, which rejects additions, unlike the
        // ArrayList built here.
        if(Build.VERSION.SDK_INT >= 23) {
             arrayList = new ArrayList<>();
            // The predicate runs once per active notification, and the matches keep the platform's
            // order.
            for(StatusBarNotification statusBarNotification : ActiveNotificationsHelper.getActiveNotifications(notificationManager)) {
                if((predicate.invoke(statusBarNotification))) {
                    arrayList.add(statusBarNotification);
                }
            }
        }
        else
             arrayList = CollectionsKt.emptyList();

        return arrayList;
    }

    public static final StatusBarNotification findActiveNotification(NotificationManager notificationManager, int notificationId) {
        Intrinsics.checkNotNullParameter(notificationManager, "<this>");

        if(Build.VERSION.SDK_INT >= 23) {
            // Matches on id alone, ignoring any tag, and returns the first hit; null comes back
            // when none match or below API 23.
            for(StatusBarNotification statusBarNotification : ActiveNotificationsHelper.getActiveNotifications(notificationManager)) {
                if((statusBarNotification.getId() == notificationId))
                    return statusBarNotification;
            }
        }

        return null;
    }

    public static final AlarmManager getAlarmManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // "alarm" is Context.ALARM_SERVICE; the instanceof test returns null when the service is
        // missing or of another type.
        Object systemService = context.getSystemService("alarm");
        return (systemService instanceof AlarmManager) ? (AlarmManager) systemService : null;
    }

    public static final NotificationManager getNotificationManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // "notification" is Context.NOTIFICATION_SERVICE; null comes back by the same instanceof
        // rule.
        Object systemService = context.getSystemService("notification");
        return (systemService instanceof NotificationManager) ? (NotificationManager) systemService : null;
    }
}
