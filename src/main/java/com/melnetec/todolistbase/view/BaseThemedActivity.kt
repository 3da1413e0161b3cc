/*
 * Builds the shared base for themed screens. It applies the stored theme and edge-to-edge window
 * colours before the activity is created. Once initConsentBanner attaches the insets listener, it
 * lays out optional subclass-provided views around system bar, cutout and keyboard insets.
 * Process-wide companion state carries the last bottom inset, a one-time navigation-bar result and
 * purchase toast flags between screens. Resume checks the stored theme first and stops there on a
 * change; otherwise it handles a pending premium-upgrade request and refreshes exact-alarm
 * permission, while start and stop keep an app-wide counter so widgets refresh when the last
 * started screen stops.
 */
package com.melnetec.todolistbase.view

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import billing.ProductCatalog
import com.afollestad.materialdialogs.MaterialDialog
import com.melnetec.todolistbase.MainApplication
import com.melnetec.todolistbase.RepeatingTaskScheduler
import com.melnetec.todolistbase.redesign.MainCalendarActivity
import com.melnetec.todolistbase.view.premium.overview.PremiumOverviewActivity
import com.melnetec.todolistbase.view.premium.products.ProductSelectionActivity
import com.melnetec.todolistbase.widget.TaskListWidgetProvider
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import app.res3.AppPreferences
import com.melnetec.todolistbase.R
import app.res3.ThemeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.permission.PermissionOwner
import app.permission.PermissionsHelper
import app.notification2.TaskReminderNotification
import app.ui.util.AppIntents
import app.ui.util.ResourcesKt.dpToPx
import app.ui.util.ContextExtensionsKt.getThemeColor
import app.ui.util.LifecycleKt.observeOnce
import display.supportsTransparentNavigationBar
import androidx.lifecycle.Observer
import app.ui.util.WindowKt.setSystemBarColors

/**
 * followSystemTheme is passed to ThemeHelper.getThemeRes along with the stored theme name; a
 * subclass fixes it once through the constructor.
 */
abstract class BaseThemedActivity(
    private val followSystemTheme: Boolean = false
) : AppCompatActivity(), PermissionOwner {

    /**
     * Set in applyTheme during onCreate and compared by checkThemeChanged with the stored
     * preference; reading it before onCreate throws because it is lateinit.
     */
    private lateinit var currentThemeForActivity: String

    /**
     * Per-instance guard so requestConsentForm hands off to AppIntents at most once for this
     * activity object.
     */
    private var consentRequested = false
    /**
     * Set only when initConsentBanner installs the insets listener, which tells onDestroy whether
     * there is a listener to remove.
     */
    private var consentBannerShown = false

    /**
     * Insets last applied by applyWindowInsetsInternal; all four start at 0 and are compared as a
     * group to skip identical passes. Subclasses may read top and bottom, but only this class
     * writes them.
     */
    protected var bottomInset = 0
        private set
    protected var topInset = 0
        private set
    private var leftInset = 0
    private var rightInset = 0

    /**
     * Created in onCreate, so onResume and the Snackbar callback rely on onCreate having run
     * first.
     */
    lateinit var permissions: PermissionsHelper

    override fun getPermissionHelper(): PermissionsHelper = permissions

    companion object {
        /**
         * Companion fields live for the whole process and are shared by every derived screen, so a
         * toast shown on one screen stays suppressed on the next.
         */
        private var purchaseAlertShown = false
        private var purchaseToastShown = false

        /**
         * Bottom inset from the most recent changed insets pass on any screen;
         * adjustSnackbarMargin uses it when this screen has not received insets yet.
         */
        private var sharedBottomInset = 0
        /**
         * Null until the first insets pass that gets past the unchanged check, then fixed to the
         * supportsTransparentNavigationBar result and never recomputed.
         */
        private var consumedInsets: Boolean? = null

        /**
         * Computed once with the companion and used as the gap between the FAB or Snackbar and the
         * bars.
         */
        private val fabMarginPx: Int = dpToPx(16)

        val sharedBottomInsetValue: Int
            get() = sharedBottomInset

        /**
         * True while consumedInsets is null or true; it becomes false only after an insets pass
         * stored false, and applyWindowStyling reads it.
         */
        val isThemeNotNull: Boolean
            get() = consumedInsets != false

        /**
         * These setters let other code reset the once-per-process toast flags that handlePurchases
         * sets.
         */
        fun setPurchaseToastFlag(value: Boolean) {
            purchaseToastShown = value
        }

        fun setPurchaseAlertFlag(value: Boolean) {
            purchaseAlertShown = value
        }
    }

    /**
     * Runs after each insets pass whose values differ from the previous one, after the provided
     * views have been updated.
     */
    protected open fun onInsetsChanged(insets: Insets) {}

    /** Called once the consent status is known; isRequired tells whether privacy options must be offered. */
    protected open fun onConsentStatusReady(isRequired: Boolean) {}

    /**
     * Runs before super.onCreate (see onCreate) so the theme resource is set before any view is
     * inflated.
     */
    private fun applyTheme() {
        currentThemeForActivity = AppPreferences.theme
        setTheme(ThemeHelper.getThemeRes(currentThemeForActivity, followSystemTheme))
    }

    protected val purchaseManager: ProductCatalog
        get() = ProductCatalog.instance

    protected val consentInformation2: ConsentInformation
        get() = UserMessagingPlatform.getConsentInformation(applicationContext)

    /**
     * True only for REQUIRED; UNKNOWN and NOT_REQUIRED both give false.
     */
    fun isConsentRequired(): Boolean =
        consentInformation2.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /** View to apply WindowInsets with proper margins */
    protected open fun getTopContentView(): View? = null

    /** View whose height is set to the bottom inset */
    protected open fun getBottomContentView(): View? = null

    /** Primary view used for applying WindowInsets */
    protected open fun getPrimaryContentView(): View? = null

    /** View whose height is set to the top inset */
    protected open fun getSecondaryContentView(): View? = null

    /** Floating action button positioned above nav bar */
    protected open fun getFabView(): ExtendedFloatingActionButton? = null

    /** Optional bottom bar that also needs insets */
    protected open fun getBottomBarView(): View? = null

    /** Optional header view (padded by the top and side insets) */
    protected open fun getHeaderView(): View? = null

    /**
     * Resolved in applyWindowStyling for the status bar colour; subclasses override it to use
     * another attribute.
     */
    @AttrRes
    protected open fun getThemeColorAttr(): Int = androidx.appcompat.R.attr.colorPrimaryDark

    /**
     * The order matters: the catalog is initialised before anything reads purchaseManager, and the
     * theme plus edge-to-edge are set before super.onCreate; window colours are then read from the
     * applied theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ProductCatalog.init(application)
        applyTheme()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        applyWindowStyling()

        // Initialize permission helper
        permissions = PermissionsHelper(this).apply {
            // The callback value is cast to Snackbar, so anything else throws ClassCastException;
            // the Snackbar then gets the anchoring from adjustSnackbarMargin.
            setCallback { adjustSnackbarMargin(it as Snackbar) }
        }
    }

    private fun applyWindowStyling() {
        val statusBarColor = getThemeColor(this, getThemeColorAttr(), 0)
        // The window background is resolved only after an insets pass stored false in
        // consumedInsets; otherwise bgColor stays 0 and the navigation bar gets the status bar
        // colour. An attribute that resolves to 0 falls back the same way.
        val bgColor = if (!isThemeNotNull)
            getThemeColor(this, android.R.attr.windowBackground, 0)
        else
            0

        // Light themes get dark bar icons; the light navigation bar colour, when given, replaces
        // the status bar colour under the navigation bar.
        setSystemBarColors(
            window,
            statusBarColor,
            !AppPreferences.isThemeTransparent,
            if (bgColor != 0) bgColor else statusBarColor,
            !AppPreferences.isThemeTransparent
        )
    }

    protected fun isProUser(): Boolean {
        return purchaseManager.isPro
    }

    protected fun isSubscriptionActive(): Boolean {
        return purchaseManager.hasActiveSubscription()
    }

    /**
     * The listener is cleared only when initConsentBanner set it, so screens that never called it
     * skip this.
     */
    override fun onDestroy() {
        if (consentBannerShown) {
            getPrimaryContentView()?.let { v -> ViewCompat.setOnApplyWindowInsetsListener(v, null) }
        }
        super.onDestroy()
    }

    /**
     * Installed by initConsentBanner; returning CONSUMED keeps child views from receiving these
     * insets.
     */
    private fun applyWindowInsetsInternal(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The combined types give the largest value per side, so with a 48px navigation bar and a
        // 700px keyboard open, bottom is 700.
        val barsInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
                    or WindowInsetsCompat.Type.ime()
        )

        // Identical insets return early, so views and onInsetsChanged update only on real changes;
        // a first pass with all-zero insets also returns here because the fields start at 0.
        if (topInset == barsInsets.top && bottomInset == barsInsets.bottom && leftInset == barsInsets.left && rightInset == barsInsets.right) {
            return WindowInsetsCompat.CONSUMED
        }
        topInset = barsInsets.top
        bottomInset = barsInsets.bottom
        leftInset = barsInsets.left
        rightInset = barsInsets.right

        // Copied into the companion so screens without their own insets yet can still place
        // Snackbars above the navigation bar.
        sharedBottomInset = bottomInset

        // Apply insets to views
        getTopContentView()?.let { v ->
            (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = barsInsets.top
            // Reassigning layoutParams makes the view request a new layout so the new margin takes
            // effect; the cast requires the parent to supply MarginLayoutParams.
            v.layoutParams = v.layoutParams
        }

        getTopContentView()?.let{ v ->
            v.updatePadding(
                left = barsInsets.left,
                right = barsInsets.right
            )
        }

        // Acts as a spacer whose height tracks the top inset, 0 when there is none.
        getSecondaryContentView()?.let { v ->
            v.layoutParams.height = barsInsets.top
            v.layoutParams = v.layoutParams
        }

        getHeaderView()?.let { v ->
            v.updatePadding(
                left = barsInsets.left,
                top = barsInsets.top,
                right = barsInsets.right
            )
        }

        getBottomBarView()?.let { v ->
            v.updatePadding(
                left = barsInsets.left,
                right = barsInsets.right,
                bottom = barsInsets.bottom
            )
        }

        getBottomContentView()?.let { v ->
            v.layoutParams.height = barsInsets.bottom
            v.layoutParams = v.layoutParams
        }

        // With fabMarginPx 42, a bottom inset of 126 and a right inset of 0, bottomMargin becomes
        // 168 and rightMargin 42.
        getFabView()?.let { v ->
            (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = barsInsets.right + fabMarginPx
                bottomMargin = barsInsets.bottom + fabMarginPx
            }
            v.layoutParams = v.layoutParams
        }

        onInsetsChanged(barsInsets)

        // Only the first such pass in the process decides this, so later screens and rotations
        // reuse that answer.
        if (consumedInsets == null) {
            consumedInsets = supportsTransparentNavigationBar(insets)
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A theme change hands off to requestConsentForm and skips the rest of resume.
     */
    override fun onResume() {
        super.onResume()

        if (checkThemeChanged()) {
            return
        }

        if (AppPreferences.isLaunchPremiumUpgradeOnStartup) {
            // A MainCalendarActivity with the classic tab view leaves the flag set, so the next
            // resumed screen that passes this test opens the upgrade; clearing it first makes it
            // fire once.
            if (this !is MainCalendarActivity || !AppPreferences.useClassicTabView) {
                AppPreferences.isLaunchPremiumUpgradeOnStartup = false
                Analytics.logEvent("premium_upgrade_from_widget")
                openPremiumOverviewScreen()
            }
        }

        // Refresh permission state when activity resumes
        permissions.refreshExactAlarms()
    }

    /**
     * changeCount on the application counts started screens across the app; it rises before
     * super.onStart and falls in onStop.
     */
    override fun onStart() {
        mainApplication.changeCount++
        super.onStart()
    }

    /**
     * When the count drops to 0 no derived screen remains started, so widgets refresh once at that
     * moment.
     */
    override fun onStop() {
        mainApplication.changeCount--
        if (mainApplication.changeCount == 0) {
            updateWidgets()
        }
        super.onStop()
    }

    protected val mainApplication: MainApplication
        get() = application as MainApplication

    /**
     * A second call on the same instance does nothing; the lambda fills the extras Bundle through
     * onSaveInstanceState.
     */
    protected fun requestConsentForm() {
        if (consentRequested) return
        consentRequested = true

        AppIntents.INSTANCE.restartActivityWithExtras(this) { extras: Bundle -> onSaveInstanceState(extras) }
    }

    /**
     * Stores the name, then runs the same comparison as onResume, so a differing theme hands off
     * to requestConsentForm at once.
     */
    protected fun applyThemeByName(themeName: String) {
        AppPreferences.theme = themeName
        checkThemeChanged()
    }

    /**
     * Both statuses are read before the form opens so the callback can compare them with the
     * values afterwards.
     */
    fun requestConsentInfo() {
        val consentStatus = consentInformation2.consentStatus
        val privacyOptionsRequirementStatus = consentInformation2.privacyOptionsRequirementStatus

        UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
            showPrivacyStatusToast(consentStatus, privacyOptionsRequirementStatus, formError)
        }
    }

    protected val isConsentRequested get() = consentRequested

    protected val isConsentBannerShown get() = consentBannerShown

    private fun showPrivacyStatusToast(
        oldConsentStatus: Int,
        oldPrivacyOptionsRequirementStatus: ConsentInformation.PrivacyOptionsRequirementStatus,
        error: FormError?
    ) {
        // An error gives the failure toast; without one, the update toast appears only when both
        // the consent status and the requirement status differ from the earlier readings.
        if (error != null) {
            Toast.makeText(
                this,
                "Couldn't load privacy settings. Please try again later.",
                Toast.LENGTH_LONG
            ).show()
        } else if (oldConsentStatus != consentInformation2.consentStatus &&
            oldPrivacyOptionsRequirementStatus != consentInformation2.privacyOptionsRequirementStatus
        ) {
            Toast.makeText(
                this,
                "Your privacy settings have been updated. Please restart the app to apply the changes.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Returns true and hands off when the names differ after ThemeHelper.stripTransparency; when
     * they match, the stored name is still copied, so that change is only recorded and this screen
     * stays as it is.
     */
    protected fun checkThemeChanged(): Boolean {
        if (
            ThemeHelper.stripTransparency(currentThemeForActivity)
            != ThemeHelper.stripTransparency(AppPreferences.theme)
        ) {
            requestConsentForm()
            return true
        }
        currentThemeForActivity = AppPreferences.theme
        return false
    }

    open fun openPremiumOverviewScreen() {
        startActivity(Intent(this, PremiumOverviewActivity::class.java))
    }

    fun showPurchaseDialog() {
        val productDetails = purchaseManager.getProductDetails(
            AppPreferences.app.defaultProduct.productId
        )

        // The fixed price string is used when the product details or its one-time offer are null.
        val price = productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: "$5.49 CAD"


        MaterialDialog(this).apply {
            title(R.string.purchase_dialog_title)
            message(text = context.getString(R.string.purchase_dialog_message, price))
            // Buy opens product selection with the default product preselected; Learn more opens
            // the premium overview, which subclasses may replace.
            positiveButton(R.string.purchase_dialog_buy) { launchProductSelection(it) }
            negativeButton(R.string.purchase_dialog_learn_more) { openPremiumOverviewScreen() }
            neutralButton(R.string.purchase_dialog_cancel)

            show()
        }
    }

    fun observeBillingState() {
        val listMapper: (List<String>) -> Unit = { purchasedProducts -> handlePurchases(purchasedProducts) }
        // observeOnce skips the list already known when called; each later one is handled while
        // this screen lives, so a screen calls this once.
        observeOnce(purchaseManager.purchasedProducts, this@BaseThemedActivity, Observer<List<String>> { listMapper(it) })
    }

    /**
     * Receives isSubscriptionActive as read at the end of handlePurchases, without waiting for the
     * IO coroutine to finish.
     */
    protected open fun onPurchaseStateChanged(isActive: Boolean) {}

    private fun launchProductSelection(alert: MaterialDialog) {
        ProductSelectionActivity.selectedProduct =
            AppPreferences.app.defaultProduct.productId
        startActivity(Intent(this, ProductSelectionActivity::class.java))
    }

    private fun handlePurchases(purchases: List<String>) {
        // A lifetime purchase sets both flags, so it also blocks the subscription toast; each
        // toast shows at most once per process unless the companion setters reset it.
        if (!purchaseAlertShown && ProductCatalog.hasLifetimePurchase(purchases)) {
            Toast.makeText(this, R.string.lifetime_purchase_toast, Toast.LENGTH_LONG).show()

            purchaseAlertShown = true
            purchaseToastShown = true
        } else if (!purchaseToastShown && ProductCatalog.hasSubscriptionPurchase(purchases)) {
            Toast.makeText(this, R.string.subscription_purchase_toast, Toast.LENGTH_LONG).show()

            purchaseToastShown = true
        }

        // These run for every purchase list, whether or not a toast showed.
        TaskListWidgetProvider.sendReloadBroadcast(application)
        invalidateOptionsMenu()

        // Runs on the IO dispatcher: an active subscription preloads repeating tasks before
        // scheduling today's reminders; otherwise reminders are cancelled.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                if (isSubscriptionActive()) {
                    RepeatingTaskScheduler.preloadScheduledTasks(applicationContext)
                    TaskReminderNotification.scheduleTodayReminders(applicationContext)
                } else {
                    TaskReminderNotification.cancelReminders(applicationContext)
                }
            }
        }
        onPurchaseStateChanged(isSubscriptionActive())
    }

    protected open fun updateWidgets() {
        TaskListWidgetProvider.notifyAllWidgetsDataChanged(applicationContext)
    }

    /**
     * Override this method to adjust a Snackbar's bottom margin dynamically.
     */
    open fun adjustSnackbarMargin(snackbar: Snackbar): Snackbar {
        // Anchoring to a visible FAB or to the bottom content view positions the Snackbar from
        // that view, so only fabMarginPx is added; without either, the margin alone must clear the
        // navigation bar.
        var basePadding = 0

        when {
            // FAB visible anchor above it
            getFabView()?.visibility == View.VISIBLE -> {
                snackbar.anchorView = getFabView()
                basePadding = 0
            }

            // No bottom content view
            getBottomContentView() == null -> {
                // Takes the larger inset; a new screen with bottomInset 0 and shared 126 gets 126
                // plus fabMarginPx.
                basePadding = sharedBottomInset.coerceAtLeast(bottomInset)
            }

            // Anchor above the bottom content view
            else -> {
                snackbar.anchorView = getBottomContentView()
                basePadding = 0
            }
        }

        (snackbar.view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = basePadding + fabMarginPx
            snackbar.view.layoutParams = this
        }

        return snackbar
    }

    /**
     * Installs applyWindowInsetsInternal on the primary content view and marks consentBannerShown;
     * with no such view, no insets are applied to any of the provided views.
     */
    protected open fun initConsentBanner() {
        val view = getPrimaryContentView()
        if (view != null) {
            consentBannerShown = true

            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> applyWindowInsetsInternal(v, insets) }
        }
    }

}
