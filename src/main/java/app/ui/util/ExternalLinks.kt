package app.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens screens outside the app: Google Play, the system's notification settings. */
object ExternalLinks {

    /** Google Play, where the user can sign in when billing cannot connect. */
    fun open(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage("com.android.vending")
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store"))
        startSafely(activity, intent)
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        startSafely(context, intent)
    }

    /** Google Play's page for managing the subscription [productId] of this app. */
    fun openSubscription(context: Context, productId: String) {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=${context.packageName}")
        startSafely(context, Intent(Intent.ACTION_VIEW, uri))
    }

    private fun startSafely(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
