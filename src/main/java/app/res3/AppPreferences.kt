/*
 * A singleton over one SharedPreferences file. Each property reads its key on every access, and
 * each write goes through apply(), which updates memory at once and disk later. Dates and times
 * are stored as their ISO strings and parsed back, and missing keys fall back to fixed defaults.
 * Values tied to a build store that build's version string, so a different build reads them as
 * unset. The object also serves three interfaces from other packages (the release-notes version,
 * the interstitial timestamp and the rate-app state) by mapping their calls onto its own keys.
 * Theme names are tested by prefix: "midnight_transparent" counts as the dark theme, but
 * "teal_transparent" does not.
 */
package app.res3

import android.content.Context
import android.content.SharedPreferences
import android.view.inputmethod.EditorInfo
import androidx.preference.PreferenceManager
import app.ads.TimestampPref
import app.premium.AppConfig
import app.premium.AppConfigFactory
import app.premium.RemoteConfigManager
import app.ratings.AdStateStore
import app.releasenotes.SettingsStore
import billing.ProductCatalog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * The app's settings and small bits of state, kept in the default SharedPreferences (the file that
 * the backup exports and the restore rewrites). [init] runs in MainApplication.onCreate before
 * anything reads a value.
 */
object AppPreferences : SettingsStore, TimestampPref, AdStateStore {

    /**
     * lateinit: reading any preference before init or initPreferences throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    /** The per-flavor config of the running package. */
    lateinit var app: AppConfig
        /**
         * Only init assigns it, and reading it earlier throws in the same way as prefs.
         */
        private set

    fun init(context: Context) {
        // app is set before prefs. hasSeenSearchInfoForCurrentVersion reads both.
        app = AppConfigFactory.createAppConfig(context)
        initPreferences(context)
    }

    /** Re-reads the preferences file, e.g. after a restore has rewritten it. */
    fun initPreferences(context: Context) {
        prefs = get(context.applicationContext)
    }

    /**
     * The package's default preferences file, which is what initPreferences loads.
     */
    fun get(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A missing key gives null. A value that is not in ISO form, as LocalDate.toString writes it,
     * throws DateTimeParseException.
     */
    private fun getDate(key: String): LocalDate? = prefs.getString(key, null)?.let { LocalDate.parse(it) }

    /**
     * A null date reaches putString as null, which the editor treats as removing the key, so
     * getDate then returns null.
     */
    private fun putDate(key: String, date: LocalDate?) = prefs.edit().putString(key, date?.toString()).apply()

    /**
     * Stored in the form LocalTime.toString writes, such as "09:00"; a missing key gives the
     * default passed in.
     */
    private fun getTime(key: String, default: LocalTime): LocalTime =
        prefs.getString(key, null)?.let { LocalTime.parse(it) } ?: default

    private fun putTime(key: String, time: LocalTime) = prefs.edit().putString(key, time.toString()).apply()

    // ---------------------------------------------------------------------------------------
    // Theme and display
    // ---------------------------------------------------------------------------------------

    /** "default", "teal" or "midnight", with "_transparent" when the widget is transparent. */
    var theme: String
        get() = prefs.getString("theme", "default") ?: "default"
        set(value) = prefs.edit().putString("theme", value).apply()

    /** The dark ("midnight") theme: callers pick dark backgrounds and light bars from it. */
    val isThemeTransparent: Boolean
        get() = theme.startsWith("midnight")

    /** The dark theme's accent is light, so text on it is drawn black. */
    val hasLightAccent: Boolean
        get() = isThemeTransparent

    var textScaling: Float
        get() = prefs.getFloat("text_scaling", 1.0f)
        set(value) = prefs.edit().putFloat("text_scaling", value).apply()

    /**
     * Kept apart from textScaling, so the widget and the app are sized independently; both start
     * at 1.0.
     */
    var textScalingWidget: Float
        get() = prefs.getFloat("text_scaling_widget", 1.0f)
        set(value) = prefs.edit().putFloat("text_scaling_widget", value).apply()

    /** The IME action of a task's text field; IME_NULL makes the field multi-line. */
    var keyboardAction: Int
        get() = prefs.getInt("keyboard_action", EditorInfo.IME_ACTION_DONE)
        set(value) = prefs.edit().putInt("keyboard_action", value).apply()

    /**
     * Defaults to true, so hints show until they are turned off.
     */
    var shouldShowTaskHints: Boolean
        get() = prefs.getBoolean("show_task_hints", true)
        set(value) = prefs.edit().putBoolean("show_task_hints", value).apply()

    var autoCollapseCalendar: Boolean
        get() = prefs.getBoolean("auto_collapse_calendar", true)
        set(value) = prefs.edit().putBoolean("auto_collapse_calendar", value).apply()

    /**
     * Stored as the enum name, such as "MONDAY". When unset, the locale decides; Locale.US gives
     * SUNDAY. A stored name that is not a DayOfWeek makes valueOf throw IllegalArgumentException.
     */
    var startOfWeek: DayOfWeek
        get() = prefs.getString("start_of_week", null)?.let { DayOfWeek.valueOf(it) }
            ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek
        set(value) = prefs.edit().putString("start_of_week", value.name).apply()

    /** The tabbed main screen instead of the calendar one. */
    var useClassicTabView: Boolean
        get() = prefs.getBoolean("use_classic_tab_view", false)
        set(value) = prefs.edit().putBoolean("use_classic_tab_view", value).apply()

    /**
     * A fixed 12-hour pattern, so 13:05 formats as 1:05 PM, using the AM/PM text of the default
     * locale at the time the formatter was created.
     */
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")

    // ---------------------------------------------------------------------------------------
    // Tasks
    // ---------------------------------------------------------------------------------------

    /** The action a long press on a task's icon runs; null opens the menu. */
    var defaultTaskAction: String?
        get() = prefs.getString("default_task_action", null)
        set(value) = prefs.edit().putString("default_task_action", value).apply()

    var shouldCarryOverTasks: Boolean
        get() = prefs.getBoolean("carry_over_tasks", false)
        set(value) = prefs.edit().putBoolean("carry_over_tasks", value).apply()

    /**
     * No setter here; it reads true unless the file holds false.
     */
    val isScheduleMatchingEnabled: Boolean
        get() = prefs.getBoolean("schedule_matching_enabled", true)

    /** The id of the list that holds the repeating tasks' templates. */
    val scheduledTaskListId: Long?
        get() = if (prefs.contains("scheduled_task_list_id")) prefs.getLong("scheduled_task_list_id", 0L) else null

    /**
     * A null id removes the key instead of storing 0. scheduledTaskListId tests contains, so a
     * stored 0 still counts as an id.
     */
    fun setScheduledTaskListId(id: Long?) {
        if (id == null) prefs.edit().remove("scheduled_task_list_id").apply()
        else prefs.edit().putLong("scheduled_task_list_id", id).apply()
    }

    /** "DESC" (newest date first) or "ASC". */
    var searchSortOrder: String
        get() = prefs.getString("search_sort_order", "DESC") ?: "DESC"
        set(value) = prefs.edit().putString("search_sort_order", value).apply()

    // ---------------------------------------------------------------------------------------
    // Notifications and reminders
    // ---------------------------------------------------------------------------------------

    /** Whether the app may post notifications, as last seen by the main screen. */
    var hasNotificationPermission: Boolean
        get() = prefs.getBoolean("has_notification_permission", false)
        set(value) = prefs.edit().putBoolean("has_notification_permission", value).apply()

    /**
     * Returns the stored flag, not a fresh check with the system; the flag changes only when its
     * setter runs.
     */
    fun isNotificationsEnabled(): Boolean = hasNotificationPermission

    val canShowTaskReminders: Boolean
        get() = hasNotificationPermission

    /**
     * Defaults to true: exact alarms count as allowed until false is stored.
     */
    var canScheduleExactAlarms: Boolean
        get() = prefs.getBoolean("can_schedule_exact_alarms", true)
        set(value) = prefs.edit().putBoolean("can_schedule_exact_alarms", value).apply()

    /**
     * The status and reminder notifications both start off and stay off until enabled.
     */
    var isStatusNotificationEnabled: Boolean
        get() = prefs.getBoolean("status_notification_enabled", false)
        set(value) = prefs.edit().putBoolean("status_notification_enabled", value).apply()

    var isReminderNotificationEnabled: Boolean
        get() = prefs.getBoolean("reminder_notification_enabled", false)
        set(value) = prefs.edit().putBoolean("reminder_notification_enabled", value).apply()

    /** The time of the daily general reminder. */
    var reminderNotificationTime: LocalTime
        get() = getTime("reminder_notification_time", LocalTime.of(8, 0))
        set(value) = putTime("reminder_notification_time", value)

    var defaultReminderTimeMorning: LocalTime
        get() = getTime("default_reminder_time_morning", LocalTime.of(9, 0))
        set(value) = putTime("default_reminder_time_morning", value)

    var defaultReminderTimeAfternoon: LocalTime
        get() = getTime("default_reminder_time_afternoon", LocalTime.of(13, 0))
        set(value) = putTime("default_reminder_time_afternoon", value)

    var defaultReminderTimeEvening: LocalTime
        get() = getTime("default_reminder_time_evening", LocalTime.of(18, 0))
        set(value) = putTime("default_reminder_time_evening", value)

    var defaultReminderTimeNight: LocalTime
        get() = getTime("default_reminder_time_night", LocalTime.of(21, 0))
        set(value) = putTime("default_reminder_time_night", value)

    var hasSeenReminderInfo: Boolean
        get() = prefs.getBoolean("has_seen_reminder_info", false)
        set(value) = prefs.edit().putBoolean("has_seen_reminder_info", value).apply()

    /**
     * Private: callers use isLastRemindersScheduledToday or setLastDateRemindersScheduledFor.
     */
    private val lastDateRemindersScheduledFor: LocalDate?
        get() = getDate("last_date_reminders_scheduled_for")

    fun setLastDateRemindersScheduledFor(date: LocalDate?) = putDate("last_date_reminders_scheduled_for", date)

    /**
     * A null date never equals today, so an unset value reads as false.
     */
    val isLastRemindersScheduledToday: Boolean
        get() = lastDateRemindersScheduledFor == LocalDate.now()

    // ---------------------------------------------------------------------------------------
    // Days and runs
    // ---------------------------------------------------------------------------------------

    var lastDateAppOpened: LocalDate?
        get() = getDate("last_date_app_opened")
        set(value) = putDate("last_date_app_opened", value)

    var lastDateDailyWorkStarted: LocalDate?
        get() = getDate("last_date_daily_work_started")
        set(value) = putDate("last_date_daily_work_started", value)

    /**
     * Same rule as isLastRemindersScheduledToday: true only when the stored date is today.
     */
    val isDailyWorkStartedToday: Boolean
        get() = lastDateDailyWorkStarted == LocalDate.now()

    var lastBackupDate: LocalDate?
        get() = getDate("last_backup_date")
        set(value) = putDate("last_backup_date", value)

    /** The day the app was first started; null until [onAppStarted] has run once. */
    val appFirstOpenDate: LocalDate?
        get() = getDate("app_first_open_date")

    fun onAppStarted() {
        // Only the first call writes; later calls leave the date alone. setFirstLaunchDate writes
        // the same key, so the rate-app state can change it as well.
        if (appFirstOpenDate == null) putDate("app_first_open_date", LocalDate.now())
    }

    fun incrementLaunchCount() {
        // Reads the count, adds one and writes it back. The count is stored as an Int and handed
        // to the rate-app logic as a Long.
        prefs.edit().putInt("launch_count", prefs.getInt("launch_count", 0) + 1).apply()
    }

    // The rate-app prompt's state (app.ratings): its first launch is the app's first start.
    override fun getLaunchCount(): Long = prefs.getInt("launch_count", 0).toLong()
    /**
     * The rate prompt's first launch date is read from and written to app_first_open_date, the
     * same key onAppStarted fills.
     */
    override fun getFirstLaunchDate(): LocalDate? = appFirstOpenDate
    override fun setFirstLaunchDate(date: LocalDate?) = putDate("app_first_open_date", date)
    /**
     * The last prompt date has a key of its own, and setting it to null removes that key.
     */
    override fun getLastPromptDate(): LocalDate? = getDate("rate_app_last_prompt_date")
    override fun setLastPromptDate(date: LocalDate?) = putDate("rate_app_last_prompt_date", date)
    /**
     * Defaults to true: the prompt is allowed until setRatingEnabled(false) is called.
     */
    override fun isRatingEnabled(): Boolean = prefs.getBoolean("rate_app_enabled", true)
    override fun setRatingEnabled(enabled: Boolean) = prefs.edit().putBoolean("rate_app_enabled", enabled).apply()

    /**
     * No setter here; it reads false unless the file holds true.
     */
    val isActivityMonitorEnabled: Boolean
        get() = prefs.getBoolean("activity_monitor_enabled", false)

    /**
     * Defaults to false until it is set.
     */
    var isLaunchPremiumUpgradeOnStartup: Boolean
        get() = prefs.getBoolean("launch_premium_upgrade_on_startup", false)
        set(value) = prefs.edit().putBoolean("launch_premium_upgrade_on_startup", value).apply()

    /** The onboarding page to resume at after the activity restarts; 0 from the start, -1 once walked through. */
    var onboardingStep: Int
        get() = prefs.getInt("onboarding_step", 0)
        set(value) = prefs.edit().putInt("onboarding_step", value).apply()

    /** Search's info was seen in this build; setting it true records this build's version. */
    var hasSeenSearchInfoForCurrentVersion: Boolean
        get() = prefs.getString("search_info_seen_version", null) == app.buildVersion
        set(value) = prefs.edit().putString("search_info_seen_version", if (value) app.buildVersion else null).apply()

    // ---------------------------------------------------------------------------------------
    // Tips and release notes
    // ---------------------------------------------------------------------------------------

    val tipsShown: Set<String>
        get() = prefs.getStringSet("tips_shown", null) ?: emptySet()

    fun addTipShown(tipId: String) {
        // The set returned by getStringSet must not be changed, so tipsShown + tipId builds a new
        // set to store. Adding an id that is already there stores an equal set.
        prefs.edit().putStringSet("tips_shown", tipsShown + tipId).apply()
    }

    var dateLastShownTip: LocalDate?
        get() = getDate("date_last_shown_tip")
        set(value) = putDate("date_last_shown_tip", value)

    /** The last version whose release notes were shown. */
    var lastMajorReleaseShown: String?
        get() = prefs.getString("last_major_release_shown", null)
        set(value) = prefs.edit().putString("last_major_release_shown", value).apply()

    /**
     * The release-notes interface reads and writes the same key as lastMajorReleaseShown.
     */
    override fun getSavedVersion(): String? = lastMajorReleaseShown

    override fun saveVersion(version: String?) {
        lastMajorReleaseShown = version
    }

    // ---------------------------------------------------------------------------------------
    // Purchases and ads
    // ---------------------------------------------------------------------------------------

    /** Premium as the store's purchases say (ProductCatalog); false until Play reports one. */
    val isPremium: Boolean
        get() = ProductCatalog.subscriptionState.isActive()

    /** No ads: premium or the ad-removal product, as the store's purchases say (ProductCatalog). */
    fun hasAdRemovalPurchase(): Boolean = ProductCatalog.hasPremium()

    /**
     * Read by shouldShowPremiumPopup: null, or any day other than today, lets the popup show
     * again. Once set to today, it keeps the popup hidden until the next day.
     */
    var lastDatePremiumPopupShown: LocalDate?
        get() = getDate("last_date_premium_popup_shown")
        set(value) = putDate("last_date_premium_popup_shown", value)

    /** The premium popup shows at most once a day, and only to an unpaid user. */
    fun shouldShowPremiumPopup(): Boolean = !isPremium && lastDatePremiumPopupShown != LocalDate.now()

    /** When the last interstitial showed, in epoch milliseconds. */
    override fun getTimestamp(): Long = prefs.getLong("interstitial_timestamp", 0L)

    /**
     * The time isInterstitialDue measures from. With a 5-minute cap, 300000 ms must pass after the
     * stored value. The default of 0 makes the first interstitial due at once.
     */
    override fun setTimestamp(timestamp: Long) {
        prefs.edit().putLong("interstitial_timestamp", timestamp).apply()
    }

    /** An interstitial may show: no premium or ad removal, and the interval since the last one passed. */
    fun isInterstitialDue(): Boolean =
        !isPremium && !hasAdRemovalPurchase() &&
            System.currentTimeMillis() - getTimestamp() >= RemoteConfigManager.getAdFrequencyCapMinutes() * 60_000L
}
