/*
 * Prefixes the title of a locked menu item with lockText plus a space, and colours only that
 * prefix with a colour looked up from the theme attribute.
 */
package badges

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import app.ui.util.ContextExtensionsKt

/** Marks a menu item of a premium feature with a lock sign in the theme's lock colour. */
object PremiumBadge {
    fun applyLockIcon(activity: Activity, item: MenuItem?, isLocked: Boolean, lockText: String, colorAttr: Int) {
        // A null item or an unlocked feature leaves the title unchanged.
        if (item == null || !isLocked) return
        val title = SpannableString(lockText + " " + item.title)
        title.setSpan(ForegroundColorSpan(ContextExtensionsKt.getThemeColor(activity, colorAttr, 0)), 0, lockText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        item.title = title
    }
}
