/*
 * Maps stored theme names to style resources and adds or removes the transparency suffix, so one
 * string carries both the colour choice and the widget flag. getThemeRes strips the suffix before
 * matching, and applyTheme sets the chosen style on a Context.
 */
package app.res3

import android.content.Context
import com.melnetec.todolistbase.R

/**
 * The app themes by name: "default" (Royal Blue), "teal" and "midnight" (Dark), each with a
 * "_transparent" variant that only makes the widget transparent; the screens look the same.
 */
object ThemeHelper {

    private const val TRANSPARENT_SUFFIX = "_transparent"

    fun isTransparent(theme: String): Boolean = theme.endsWith(TRANSPARENT_SUFFIX)

    fun stripTransparency(theme: String): String = theme.removeSuffix(TRANSPARENT_SUFFIX)

    /**
     * Stripping first keeps the suffix from doubling: withTransparency("teal_transparent", true)
     * gives "teal_transparent", and with false it gives "teal".
     */
    fun withTransparency(theme: String, transparent: Boolean): String =
        if (transparent) stripTransparency(theme) + TRANSPARENT_SUFFIX else stripTransparency(theme)

    /** The style of a theme name; with [returnDefaultIfNotPremium] an unpaid user gets the default one. */
    fun getThemeRes(theme: String, returnDefaultIfNotPremium: Boolean): Int {
        // The premium check comes before the name is read, so an unpaid user gets AppTheme_Default
        // even for "midnight". Unknown names also fall through to the default.
        if (returnDefaultIfNotPremium && !AppPreferences.isPremium) return R.style.AppTheme_Default
        return when (stripTransparency(theme)) {
            "teal" -> R.style.AppTheme_Teal
            "midnight" -> R.style.AppTheme_Midnight
            else -> R.style.AppTheme_Default
        }
    }

    /** The style of the chosen theme, for dialogs that set their own style. */
    fun getDefaultThemeRes(): Int = getThemeRes(AppPreferences.theme, false)

    fun applyTheme(context: Context) {
        context.setTheme(getDefaultThemeRes())
    }
}
