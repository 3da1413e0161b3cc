/*
 * Passes notification broadcasts to the app-wide notification handler. Only the actions
 * "show_notification" and "handle_notification_action" are forwarded, together with the intent,
 * and any other action is ignored.
 */
package com.melnetec.todolistbase.notification;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notification2.NotificationsForApp;

public final class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (Intrinsics.areEqual(intent.getAction(), "show_notification")
                || Intrinsics.areEqual(intent.getAction(), "handle_notification_action")) {
            NotificationsForApp notificationsForApp = NotificationsForApp.INSTANCE;
            // The application context is handed on rather than the receiver's own context, because
            // the receiver's context is only valid for the duration of this onReceive call.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            notificationsForApp.handleAction(applicationContext, intent);
        }
    }
}
