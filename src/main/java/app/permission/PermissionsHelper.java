/*
 * Drives runtime permission flows for one AppCompatActivity and reports each outcome to a Boolean
 * callback. checkPermission answers at once when the permission is granted; otherwise it goes
 * through showRationale, which stores the callback in exactAlarmCallback and either shows a
 * rationale dialog or launches the single RequestPermission launcher. The launcher result comes
 * back through PermissionCallbackAdapter to onExactAlarmChanged, which calls the stored callback
 * and swaps in a no-op. requestNotificationPermission adds the POST_NOTIFICATIONS request, the
 * app-wide enabled check and a per-channel check on top. The class also shows a
 * notification-blocked snackbar and syncs a stored exact-alarm flag with AlarmManager.
 */
package app.permission;

import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.log.AppLog;
import app.notification.NotificationUtilsKt;
import app.notification2.NotificationsForApp;
import app.res3.AppPreferences;
import app.res3.StringIds;
import app.ui.util.AppIntents;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.DialogButtonKt;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class PermissionsHelper {
    private final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * The one launcher, registered in the constructor; every request, whether direct or from the
     * dialog, goes through it, and its result reaches exactAlarmCallback.
     */
    private final androidx.activity.result.ActivityResultLauncher permissionLauncher;
    /**
     * Customizer applied to the notification-blocked snackbar before its action is set; it must
     * return a Snackbar, because the result is cast.
     */
    private kotlin.jvm.functions.Function1 callback;
    /**
     * Callback waiting for the next launcher result. showRationale sets it and onExactAlarmChanged
     * calls it and then replaces it with a no-op, so only one result can be pending, and a newer
     * request overwrites an older one.
     */
    private kotlin.jvm.functions.Function1 exactAlarmCallback;

    public PermissionsHelper(androidx.appcompat.app.AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.callback = new SnackbarResultMapper();
        this.exactAlarmCallback = new BooleanResultMapper();
        // registerForActivityResult must run before the activity is started, so the helper has to
        // be built early, for example during onCreate.
        androidx.activity.result.ActivityResultLauncher permissionCallbackAdapter = activity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new PermissionCallbackAdapter(this));
        Intrinsics.checkNotNullExpressionValue(permissionCallbackAdapter, "registerForActivityResult(...)");
        this.permissionLauncher = permissionCallbackAdapter;
    }

    /**
     * These public static forwarders let the small listener and mapper classes reach the private
     * handlers below.
     */
    public static final Snackbar identitySnackbar(Snackbar it) {
        return identitySnackbarHelper(it);
    }

    public static final Unit ignoreRationaleResult(boolean visible) {
        return ignoreExactAlarmFlag(visible);
    }

    /**
     * Entry point from PermissionCallbackAdapter for each launcher result.
     */
    public static final void onExactAlarmResult(PermissionsHelper permissionsHelper, boolean canSchedule) {
        onExactAlarmChanged(permissionsHelper, canSchedule);
    }

    public static final Unit ignoreNotifyResult(boolean visible) {
        return ignoreResultFlag(visible);
    }

    public static final Unit ignoreFlagResult(boolean visible) {
        return ignoreFlag(visible);
    }

    public static final Unit requestPermissionFromOwner(PermissionsHelper permissionsHelper, String permission, Function1 onPermissionChanged, boolean isGranted) {
        return requestPermission(permissionsHelper, permission, onPermissionChanged, isGranted);
    }

    public final void showNotificationBlockedSnackbar(String title, String message) {
        // The customizer runs on the built snackbar, and whatever Snackbar it returns gets the
        // settings action and is shown.
        kotlin.jvm.functions.Function1 snackbarCustomizer = this.callback;
        // setDuration then limits the indefinite snackbar to 5000 ms. A null
        // message falls back to the fixed text.
        BaseTransientBottomBar bar = Snackbar.make(this.activity.findViewById(android.R.id.content),
                message == null ? "Some notifications are blocked and will not show" : message,
                Snackbar.LENGTH_INDEFINITE).setDuration(5000);
        Intrinsics.checkNotNullExpressionValue(bar, "setDuration(...)");
        ((Snackbar) snackbarCustomizer.invoke(bar)).setAction(StringIds.openSettingsAction, new OpenSettingsClickListener(this)).show();
    }

    public static void showNotificationBlockedSnackbarWithDefaults(PermissionsHelper permissionsHelper,
                                                                    String title,
                                                                    String message, int i, Object object) {
        // Bit 1 of i drops the title and bit 2 drops the message; for example, i = 2 gives a null
        // message, so the fixed text is shown.
        title = (i & 1) != 0 ? null : title;
        message = (i & 2) != 0 ? null : message;
        permissionsHelper.showNotificationBlockedSnackbar(title, message);
    }

    public static void onSettingsClick(PermissionsHelper permissionsHelper, View view) {
        onRequestClick(permissionsHelper, view);
    }

    /**
     * On API 33 and up, when POST_NOTIFICATIONS is missing but the system still allows a
     * rationale, the request launches straight away (showRationale false, no dialog) and
     * IgnoreResultMapper drops the result. In every other case, including older APIs, the
     * notification settings screen opens.
     */
    private static final void onRequestClick(PermissionsHelper permissionsHelper, View view) {
        Intrinsics.checkNotNullParameter(permissionsHelper, "this$0");
        if (Build.VERSION.SDK_INT >= 33 && !ContextExtensionsKt.isPermissionGranted(permissionsHelper.activity, "android.permission.POST_NOTIFICATIONS") &&
                ContextExtensionsKt.shouldShowRationale(permissionsHelper.activity, "android.permission.POST_NOTIFICATIONS")) {
            permissionsHelper.showRationale("android.permission.POST_NOTIFICATIONS", "", false, new IgnoreResultMapper());
        } else {
            AppIntents.INSTANCE.openNotificationSettings(permissionsHelper.activity);
        }
    }

    private static final Snackbar identitySnackbarHelper(Snackbar snackbar) {
        Intrinsics.checkNotNullParameter(snackbar, "<this>");
        return snackbar;
    }

    /**
     * Each of these ignore handlers drops its Boolean and returns Unit.
     */
    private static final Unit ignoreExactAlarmFlag(boolean it) {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreFlag(boolean it) {
        return Unit.INSTANCE;
    }

    /**
     * Runs with the POST_NOTIFICATIONS result. On true it re-enters requestNotificationPermission
     * with the stored channel id, so the enabled and channel checks still run. On false the caller
     * gets false without those checks.
     */
    private static final Unit requestPermission(PermissionsHelper permissionsHelper,
                                                String permission,
                                                Function1 onPermissionChanged,
                                                boolean isGranted) {
        Intrinsics.checkNotNullParameter(permissionsHelper, "this$0");
        Intrinsics.checkNotNullParameter(onPermissionChanged, "$onPermissionChanged");
        if (isGranted) {
            permissionsHelper.requestNotificationPermission(permission, onPermissionChanged);
        } else {
            onPermissionChanged.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }

    private static final void onExactAlarmChanged(PermissionsHelper permissionsHelper, boolean granted) {
        Intrinsics.checkNotNullParameter(permissionsHelper, "this$0");
        // The callback is read into a local before the field is reset, so the callback stored at
        // request time gets this result once, and any later stray result goes to UnitResultMapper.
        Function1 pendingCallback = permissionsHelper.exactAlarmCallback;
        pendingCallback.invoke(granted);
        permissionsHelper.exactAlarmCallback = new UnitResultMapper();
    }

    private static final Unit ignoreResultFlag(boolean it) {
        return Unit.INSTANCE;
    }

    /**
     * Bit 2 of mask replaces the rationale with an empty string, and bit 4 forces showDirectly to
     * false; bit 1 is not examined. With mask 6, as requestNotificationPermission passes, a null
     * rationale and false become an empty string and false, which pass the non-null check in
     * checkPermission.
     */
    public static void checkPermissionWithDefaults(PermissionsHelper permissionsHelper,
                                                    String permission,
                                                    String permissionRationale,
                                                    boolean showDirectly, kotlin.jvm.functions.Function1 onPermissionChanged, int mask, Object marker) {
        String rationale;
        if ((mask & 2) != 0) {
            rationale = "";
        } else {
            rationale = permissionRationale;
        }
        boolean direct = false;
        if ((mask & 4) == 0) {
            direct = showDirectly;
        }
        permissionsHelper.checkPermission(permission, rationale,
                direct, onPermissionChanged);
    }

    /**
     * Already granted gives true at once. If a rationale is allowed, a dialog opens or the request
     * launches. Otherwise the system is asked at once (it answers false itself for a permission
     * denied for good). The callback may run before this method returns.
     */
    public final void checkPermission(String permission,
                                      String permissionRationale,
                                      boolean showDirectly, kotlin.jvm.functions.Function1 onPermissionChanged) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(permissionRationale, "permissionRationale");
        Intrinsics.checkNotNullParameter(onPermissionChanged, "onPermissionChanged");
        if (ContextExtensionsKt.isPermissionGranted(this.activity, permission)) {
            onPermissionChanged.invoke(Boolean.TRUE);
        } else if (ContextExtensionsKt.shouldShowRationale(this.activity, permission)) {
            // showDirectly matters only here: when the system says a rationale may be shown, it
            // picks the dialog (true) or a direct launch (false).
            showRationale(permission, permissionRationale, showDirectly, onPermissionChanged);
        } else {
            showRationale(permission, permissionRationale, false, onPermissionChanged);
        }
    }

    public final kotlin.jvm.functions.Function1 getCallback() {
        return this.callback;
    }

    /**
     * A replacement affects snackbars shown afterwards; null is rejected.
     */
    public final void setCallback(kotlin.jvm.functions.Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.callback = function1;
    }

    /**
     * Re-reads the exact-alarm permission and syncs the stored flag; it has an effect only on API
     * 31 and up.
     */
    public final void refreshExactAlarms() {
        checkExactAlarmsPermission();
    }

    private final void showRationale(String permission,
                                     String permissionRationale,
                                     boolean showRationale,
                                     kotlin.jvm.functions.Function1 onPermissionChanged) {
        // Kept so the launcher result is delivered to this caller.
        this.exactAlarmCallback = onPermissionChanged;
        // The dialog is not cancelable, so it ends only through its buttons: positive launches the
        // request, and negative reports false directly.
        if (showRationale) {
            androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this.activity)
                    .setTitle("Permission Request")
                    .setMessage(permissionRationale)
                    .setPositiveButton(StringIds.requestPermissionButton, new PermissionRequestClickListener(this, permission))
                    .setNegativeButton(StringIds.declineButton, new RationaleDenyListener(onPermissionChanged))
                    .setCancelable(false)
                    .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
            DialogButtonKt.emphasizeOnShowDefaults(dialog, 0, null, null, 7, null);
            dialog.show();
            return;
        }
        this.permissionLauncher.launch(permission);
    }

    public final void requestNotificationPermission(String channelId, kotlin.jvm.functions.Function1 onPermissionChanged) {
        Intrinsics.checkNotNullParameter(onPermissionChanged, "onPermissionChanged");
        // Order matters here. On API 33 and up, a missing POST_NOTIFICATIONS is requested first
        // and this method reruns through PermissionChangeMapper; only after that are the app-wide
        // switch and then the channel checked. For example: granted, enabled, but channel blocked
        // gives false.
        if (Build.VERSION.SDK_INT >= 33 && !ContextExtensionsKt.isPermissionGranted(this.activity, "android.permission.POST_NOTIFICATIONS")) {
            PermissionChangeMapper retryAfterGrant = new PermissionChangeMapper(this, channelId, onPermissionChanged);
            checkPermissionWithDefaults(this, "android.permission.POST_NOTIFICATIONS", null, false, retryAfterGrant, 6, null);
            return;
        }
        if (!NotificationUtilsKt.getNotificationManagerCompat(this.activity).areNotificationsEnabled()) {
            onPermissionChanged.invoke(Boolean.FALSE);
            return;
        }
        // A null channelId skips the per-channel check, so only the app-wide switch decides.
        if (channelId != null) {
            NotificationManagerCompat notificationManagerCompat = NotificationUtilsKt.getNotificationManagerCompat(this.activity);
            Intrinsics.checkNotNullExpressionValue(notificationManagerCompat, "<get-notificationManagerCompat>(...)");
            if (NotificationUtilsKt.isChannelBlocked(notificationManagerCompat, channelId)) {
                onPermissionChanged.invoke(Boolean.FALSE);
                return;
            }
        }
        onPermissionChanged.invoke(Boolean.TRUE);
    }

    private final void checkExactAlarmsPermission() {
        boolean canScheduleExactAlarms;
        // Below API 31 nothing is read or stored.
        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager alarmManager = NotificationUtilsKt.getAlarmManager(this.activity);
            if (alarmManager != null) {
                canScheduleExactAlarms = alarmManager.canScheduleExactAlarms();
            } else {
                canScheduleExactAlarms = false;
            }
            if (!(alarmManager != null && canScheduleExactAlarms)) {
                canScheduleExactAlarms = false;
            }
            // The stored flag is compared before it is overwritten. Stored true and now false logs
            // and restores all notifications with false. Stored false and now false, or now true,
            // only stores the value.
            if (!canScheduleExactAlarms && AppPreferences.INSTANCE.getCanScheduleExactAlarms() != canScheduleExactAlarms) {
                AppLog.INSTANCE.log("Activity > handleExactAlarmsPermissionChangeIfNeeded");
                NotificationsForApp notifications = NotificationsForApp.INSTANCE;
                Context applicationContext = this.activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                notifications.restoreAllNotifications(applicationContext, false);
            }
            AppPreferences.INSTANCE.setCanScheduleExactAlarms(canScheduleExactAlarms);
        }
    }

    public static void requestFromDialog(PermissionsHelper this$0, String $permission, DialogInterface dialog, int which) {
        launchPermission(this$0, $permission, dialog, which);
    }

    /**
     * Handler for the positive dialog button; the callback stored by showRationale receives the
     * launcher result.
     */
    private static final void launchPermission(PermissionsHelper this$0, String $permission, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($permission, "$permission");
        this$0.permissionLauncher.launch($permission);
    }

    public static void denyRationale(kotlin.jvm.functions.Function1 $onPermissionChanged, DialogInterface dialog, int which) {
        denyPermission($onPermissionChanged, dialog, which);
    }

    /**
     * Handler for the negative dialog button: it reports false at once, without asking the system.
     */
    private static final void denyPermission(kotlin.jvm.functions.Function1 $onPermissionChanged, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($onPermissionChanged, "$onPermissionChanged");
        $onPermissionChanged.invoke(Boolean.FALSE);
    }
}
