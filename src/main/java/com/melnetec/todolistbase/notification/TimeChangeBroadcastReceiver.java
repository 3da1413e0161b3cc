/*
 * Restores scheduled notifications after system events that can disturb them: boot, a time zone
 * change, a manual clock change, an update of this app, and a change in the exact-alarm
 * permission. For each of these five actions it logs the action and asks the notification handler
 * to restore all notifications. For the two clock-related actions it first cancels the daily
 * preparation worker, schedules it again at local midnight, and tells every task list widget that
 * its data changed. Any other action is ignored.
 */
package com.melnetec.todolistbase.notification;

import app.log.AppLog;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.time.LocalTime;

import app.notification2.NotificationsForApp;

import com.melnetec.todolistbase.PrepForTodayWorker;
import com.melnetec.todolistbase.widget.TaskListWidgetProvider;

public final class TimeChangeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED")
                || Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIMEZONE_CHANGED")
                || Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIME_SET")
                || Intrinsics.areEqual(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED")
                || Intrinsics.areEqual(intent.getAction(), "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")) {
            // Only the time zone and clock-set actions reach this branch. Boot, package
            // replacement and the permission change go straight to the log and the restore below.
            if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIMEZONE_CHANGED")
                    || Intrinsics.areEqual(intent.getAction(), "android.intent.action.TIME_SET")) {
                // Cancelling before scheduling again means the daily run is anchored to midnight
                // as computed under the new clock or zone.
                PrepForTodayWorker.Companion companion = PrepForTodayWorker.Companion;
                companion.cancelWorker(context);
                companion.scheduleDaily(context, LocalTime.MIDNIGHT);
                TaskListWidgetProvider.WidgetIntents widgetIntents = TaskListWidgetProvider.intents;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                widgetIntents.notifyAllWidgetsDataChanged(applicationContext);
            }
            AppLog.INSTANCE.log("TimeChangeBroadcastReceiver > " + intent.getAction());
            // The restore runs after the optional rescheduling and widget refresh, with true as
            // the second argument for all five actions.
            NotificationsForApp.INSTANCE.restoreAllNotifications(context, true);
        }
    }
}
