/*
 * Base for a notification that owns one channel and one id and can be shown at once or scheduled
 * for later. Subclasses supply buildNotification, the NotificationText and the receiver class.
 * createBuilder and applyText turn the text into a builder whose layout depends on the API level.
 * scheduleAt hands AlarmSchedulerKt a show_notification broadcast aimed at the receiver class.
 * Because notificationId is also the PendingIntent request code, cancelNotification can rebuild
 * that intent and clear both the posted notification and the pending alarm.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.time.LocalDateTime;

import app.releasenotes.PendingIntentFlags;

import androidx.core.content.ContextCompat;

import com.melnetec.todolistbase.R;

/**
 * Base for a notification that is shown on its own channel and can be scheduled through the AlarmManager.
 */
abstract public class ScheduledNotification {

    /**
     * Static helper that builds and cancels show broadcasts from just a context, id and receiver
     * class, with no instance needed.
     */
    public static final NotificationIntents Companion = new NotificationIntents(null);

    /**
     * Set on API 23 and below, API 23 included; applyText then uses summary and text instead of
     * title and big text style.
     */
    private final boolean legacyDevice;
    private final Context context;
    /**
     * When null, buildChannel falls back to IMPORTANCE_DEFAULT.
     */
    private Integer importanceOverride;
    /**
     * Serves as the notify id, the PendingIntent request code and part of action categories, so
     * two instances sharing it overwrite each other's notification and alarm.
     */
    private int notificationId;
    /**
     * Channel the builder posts to; createChannel registers it under this id on API 26 and later.
     */
    private String channelId;
    private int channelNameResId;

    abstract protected Notification buildNotification();

    abstract protected NotificationText getNotificationText();


    abstract public Class getReceiverClass();

    public String getPackageName() {
        return this.context.getPackageName();
    }


    /**
     * legacyDevice is fixed here from the running API level and does not change afterwards.
     */
    public ScheduledNotification(Context context, int notificationId, String notificationChannelId, int channelNameResId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationChannelId, "notificationChannelId");
        this.context = context;
        this.notificationId = notificationId;
        this.channelId = notificationChannelId;
        this.channelNameResId = channelNameResId;
        this.legacyDevice = Build.VERSION.SDK_INT <= 23;

    }


    /**
     * On API 26 and later a notification on an unregistered channel is not shown, so show calls
     * this before notify. Without a notification service it does nothing.
     */
    private void createChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = NotificationUtilsKt.getNotificationManager(this.context);
            if (notificationManager != null) {
                NotificationChannelHelper.createChannel(notificationManager, buildChannel());
            }
        }
    }

    private NotificationChannel buildChannel() {
        EmptyHelper.doNothing();
        // The name comes from a string resource, so it follows the locale active when the channel
        // is created.
        String channelName = this.context.getString(this.channelNameResId);
        Integer importance = getCustomImportance();
        NotificationChannel channel = NotificationChannelFactory.newChannel(channelId,
                channelName, importance != null ? importance : NotificationManager.IMPORTANCE_DEFAULT
        );

        return channel;
    }

    /**
     * A set 2 bit in mask forces useClockAlarm to true whatever was passed, and a non-null marker
     * is rejected; mask 2 with false still schedules an exact alarm.
     */
    public static void scheduleAt$default(ScheduledNotification notification, LocalDateTime dateTime, boolean useClockAlarm, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scheduleAt");
        }
        notification.scheduleAt(dateTime, (mask & 2) != 0 ? true : useClockAlarm);
    }


    /**
     * Every action shares notificationId as its request code, so the category keeps their
     * PendingIntents apart: intents that differ only in extras count as equal and would replace
     * one another.
     */
    protected PendingIntent createActionPendingIntent(int code, Function1<? super Bundle, Unit> modifyExtras) {
        Intrinsics.checkNotNullParameter(modifyExtras, "modifyExtras");
        Intent intent = new Intent(this.context, getReceiverClass());
        intent.setAction("handle_notification_action");
        // notification_id goes in first, so a notification_id key set by modifyExtras overrides
        // it.
        intent.putExtras(BundleKt.bundleOf(new Pair[]{TuplesKt.to("notification_id", Integer.valueOf(this.notificationId))}));
        Bundle bundle = new Bundle();
        modifyExtras.invoke(bundle);
        intent.putExtras(bundle);
        // Package p, id 7 and code 2 give the category p.notification.7.2.
        intent.addCategory(getPackageName() + ".notification." + this.notificationId + "." + code);

        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, this.notificationId, intent, PendingIntentFlags.instance.getPendingIntentFlagsForApi23());
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");

        return broadcast;
    }

    protected PendingIntent createShowPendingIntent() {
        // The extras from getExtras go along but play no part in matching, so cancelNotification
        // finds this intent while passing empty extras.
        return Companion.createBroadcastIntent(this.context, this.notificationId, getReceiverClass(), getExtras());
    }

    public void cancelNotification() {
        // Clears the posted notification and the alarm for the show intent; action PendingIntents
        // use another action and category and are left alone.
        Companion.cancelBroadcast(this.context, this.notificationId, getReceiverClass());
    }

    /** The accent of the app's default theme. */
    public int getColor() {
        return ContextCompat.getColor(this.context, R.color.royal_blue);
    }

    protected NotificationCompat.Builder createBuilder() {

        // The channel id matters only on API 26 and later; on older versions the priority set
        // below takes that role.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, this.channelId)
                .setColor(getColor());
        Intrinsics.checkNotNullExpressionValue(builder, "setColor(...)");
        // legacyDevice decides which NotificationText fields reach the builder.
        NotificationCompat.Builder textBuilder = applyText(builder, getNotificationText());

        // Auto cancel removes the notification when tapped.
        return textBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true);

    }

    protected final Context getContext() {
        return this.context;
    }

    protected Bundle getExtras() {
        // By default nothing is added to the show broadcast; subclasses override this to carry
        // data.
        Bundle EMPTY = Bundle.EMPTY;
        Intrinsics.checkNotNullExpressionValue(EMPTY, "EMPTY");
        return EMPTY;
    }

    protected Integer getCustomImportance() {
        return this.importanceOverride;
    }

    protected final int getNotificationId() {
        return this.notificationId;
    }


    /**
     * Without an alarm service nothing is scheduled and no error is raised. useClockAlarm is
     * passed as exact, so true gives an exact wakeup alarm when permitted.
     */
    protected void scheduleAt(LocalDateTime dateTime, boolean useClockAlarm) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");

        AlarmManager alarmManager = NotificationUtilsKt.getAlarmManager(this.context);
        if (alarmManager != null) {
            AlarmSchedulerKt.scheduleAlarm(alarmManager, createShowPendingIntent(), dateTime, useClockAlarm);
        }

    }


    public final NotificationCompat.Builder applyText(NotificationCompat.Builder builder, NotificationText notificationText) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(notificationText, "notificationText");
        // Legacy layout: summary becomes the title and text the body, while title, bigTitle and
        // shortText go unused.
        if (this.legacyDevice) {
            builder.setContentTitle(notificationText.getSummary());
            builder.setContentText(notificationText.getText());

        } else {
            // Newer layout: title plus expandable bigTitle, with shortText as the summary line;
            // summary and text go unused.
            builder.setContentTitle(notificationText.getTitle());


            builder.setStyle(
                    new NotificationCompat.BigTextStyle()
                            .bigText(notificationText.getBigTitle())
                            .setSummaryText(notificationText.getShortText())


            );
        }
        return builder;
    }

    public static final class NotificationText {
        private String text;
        private String shortText;
        private String summary;
        private String title;
        private String bigTitle;

        public NotificationText(String title, String bigTitle, String shortText, String summary, String text) {

            this.title = title;
            this.bigTitle = bigTitle;
            this.shortText = shortText;
            this.summary = summary;
            this.text = text;

        }

        /**
         * Each mask bit nulls one argument: 1 title, 2 bigTitle, 4 shortText, 8 summary, 0x10
         * text; mask 0x14 keeps title, bigTitle and summary but nulls shortText and text.
         */
        public NotificationText(String title, String bigTitle, String shortText, String summary, String text, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : bigTitle, (mask & 4) != 0 ? null : shortText,
                    (mask & 8) != 0 ? null : summary, (mask & 0x10) == 0 ? text : null);
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getText() {
            return this.text;
        }

        public final String getSummary() {
            return this.summary;
        }

        public final String getShortText() {
            return this.shortText;
        }

        public final String getBigTitle() {
            return this.bigTitle;
        }
    }

    /**
     * Returns true on every call; the channel and permission state from
     * isNotificationChannelEnabled is not consulted here.
     */
    public boolean show() {

        // Runs on every call, so the channel exists before notify even on the first show.
        createChannel();

        NotificationManagerCompat from = NotificationManagerCompat.from(this.context);
        int i = this.notificationId;
        Notification buildNotification = buildNotification();
        from.notify(i, buildNotification);

        return true;
    }

    /**
     * Alias of show with the same result.
     */
    public boolean display() {
        return show();
    }

    public static final class NotificationIntents {
        private NotificationIntents() {
        }

        public NotificationIntents(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public static PendingIntent createBroadcastIntent$default(NotificationIntents intents, Context context, int notificationId, Class broadcastReceiverClass, Bundle extras, int mask, Object marker) {
            // A set 8 bit replaces extras with Bundle.EMPTY and marker is ignored; cancelBroadcast
            // relies on this by passing mask 8 with null extras.
            return intents.createBroadcastIntent(context, notificationId, broadcastReceiverClass, (mask & 8) != 0 ? Bundle.EMPTY : extras);
        }

        public final PendingIntent createBroadcastIntent(Context context, int notificationId, Class broadcastReceiverClass, Bundle extras) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(broadcastReceiverClass, "broadcastReceiverClass");
            Intrinsics.checkNotNullParameter(extras, "extras");
            // Built from the application context with a fixed action and receiver, so it matches
            // the intent scheduled for the same id whatever extras either carries.
            Intent intent = new Intent(context.getApplicationContext(), (Class<?>) broadcastReceiverClass);
            intent.setAction("show_notification");
            intent.putExtras(BundleKt.bundleOf(new Pair[]{TuplesKt.to("notification_id", Integer.valueOf(notificationId))}));
            intent.putExtras(extras);

            // notificationId is the request code, so each id gets its own show PendingIntent.
            PendingIntent broadcast = PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, intent, PendingIntentFlags.instance.getPendingIntentFlagsForApi23());
            Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
            return broadcast;
        }

        public final void cancelBroadcast(Context context, int notificationId, Class broadcastReceiverClass) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(broadcastReceiverClass, "broadcastReceiverClass");

            NotificationManager notificationManager = NotificationUtilsKt.getNotificationManager(context);
            if (notificationManager != null) {
                // Removes the notification if it is posted; cancelling an id that is not shown has
                // no effect.
                notificationManager.cancel(notificationId);
            }
            AlarmManager alarmManager = NotificationUtilsKt.getAlarmManager(context);
            if (alarmManager != null) {
                // Rebuilds the show intent with empty extras; since extras are ignored in
                // matching, this cancels the alarm set by scheduleAt for the same id and receiver.
                alarmManager.cancel(createBroadcastIntent$default(this, context, notificationId, broadcastReceiverClass, null, 8, null));
            }
        }
    }


}
