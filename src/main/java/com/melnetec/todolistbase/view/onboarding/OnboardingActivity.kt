/*
 * Runs the first-launch walkthrough as a subclass of the imported onboarding base, supplying the
 * pages, window colours and click handlers that the base renders and pages through. Every page is
 * rebuilt from the current premium state and theme, and each button either advances with
 * goToNextPage, opens another screen or dialog, or closes the walkthrough. Progress is kept in
 * AppPreferences.onboardingStep: onPageSelected records each index, onCreate restores it before
 * the base is created, onDoneClick writes the next index before finishing for a theme change, and
 * onClosed writes -1. ProductCatalog's purchase and premium LiveData drive a confirmation snackbar
 * and a premium refresh.
 */
package com.melnetec.todolistbase.view.onboarding

import app.analytics.Analytics
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.res3.AppPreferences
import app.res3.ColorResIds
import app.res3.StringIds as StringResIds
import app.res3.ThemeHelper
import app.VideoResIds
import billing.ProductItem
import billing.ProductType
import com.melnetec.todolistbase.DateTitle
import com.melnetec.todolistbase.view.BaseThemedActivity
import com.melnetec.todolistbase.view.InfoActivity
import com.google.android.material.snackbar.Snackbar
import app.res3.DrawableIds as IconResIds
import drawable.GradientBackground
import java.time.LocalDate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import onboarding.OnboardingPage
import onboarding.OnboardingPageViewHolder
import onboarding.OnboardingVideoIllustration
import onboarding.OnboardingActivity as PlaybackHelper
import app.permission.PermissionOwner
import app.permission.PermissionsHelper
import app.premium.productselection.ProductSelectionDialog
import reminders.tasks.ReminderManager
import app.repository.AbstractTaskRepository
import billing.ProductCatalog
import app.tasks2.TaskListItem
import app.ui.util.ResourcesKt.dpToPx
import app.ui.util.ContextExtensionsKt.getColorCompat
import app.ui.util.LifecycleKt.observeOnce
import app.ui.util.WindowKt.setSystemBarColors

class OnboardingActivity : PlaybackHelper(), PermissionOwner {

    // Permission snackbars are lifted above the onboarding controls
    private val pageDelegate = PermissionsHelper(this).apply { setCallback { applySnackbarMargin(it as Snackbar) } }
    /**
     * Used by the reminder page to pick a time and refreshed on every resume.
     */
    private val reminderManager = ReminderManager(this)
    /**
     * Registered as a field initialiser, because androidx requires result launchers to be
     * registered before the activity reaches STARTED; the result goes to onInfoResult.
     */
    private val infoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onInfoResult(it) }

    override fun getPermissionHelper(): PermissionsHelper = pageDelegate

    /**
     * Fixed white text regardless of theme, drawn over the gradient set in applyWindowStyle.
     */
    override fun getTextColor() = Color.WHITE

    override fun getAccentColor() = getColorCompat(this, ColorResIds.onboardingAccent)

    override fun onClosed() {
        super.onClosed()
        // Walked through: the main screen no longer opens the onboarding.
        AppPreferences.onboardingStep = -1
        Analytics.logEvent("onboarding_closed")
    }

    /**
     * Chooses between two three-colour gradients by the transparent-theme flag; the navigation bar
     * takes the same colour as the first argument of the chosen gradient.
     */
    override fun applyWindowStyle() {
        if (AppPreferences.isThemeTransparent) {
            getContainerView().background = GradientBackground(Color.parseColor("#1D1F20"), Color.parseColor("#375DD5"), Color.parseColor("#718DDD"))
        } else {
            getContainerView().background = GradientBackground(Color.parseColor("#EAF0FF"), Color.parseColor("#5E7CE2"), Color.parseColor("#AFC4F5"))
        }

        val navBarColor = if (AppPreferences.isThemeTransparent) Color.parseColor("#1D1F20") else Color.parseColor("#EAF0FF")
        // A transparent status bar lets the gradient background show behind it.
        setSystemBarColors(window, Color.TRANSPARENT, true, navBarColor, true)
    }

    /**
     * Persisting every selected index lets a restart, such as the one from onDoneClick, resume on
     * the same page.
     */
    override fun onPageSelected(step: Int) {
        AppPreferences.onboardingStep = step
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A stored step of 0 is the first page and skips the restore; any other value is handed to
        // restorePage before super.onCreate so the base can start from it.
        if (AppPreferences.onboardingStep != 0) restorePage(AppPreferences.onboardingStep)
        // The theme must be set before super.onCreate so that views inflated by the base use it.
        setTheme(ThemeHelper.getThemeRes(AppPreferences.theme, returnDefaultIfNotPremium = true))
        super.onCreate(savedInstanceState)

        val catalog = ProductCatalog.getInstance(application)
        // Observed for the activity's lifetime, so every premium change reaches onPremiumChanged.
        catalog.premiumLive.observe(this) { onPremiumChanged(catalog, it) }
        // The emitted value is cast unchecked to List<ProductItem>; the observer goes through
        // observeOnce rather than a plain observe.
        observeOnce(catalog.purchasesLive, this) { onPurchasesUpdated(it as List<ProductItem>) }
    }

    override fun onResume() {
        super.onResume()
        getPermissionHelper().refreshExactAlarms()

        val bp = ProductCatalog.getBillingRepository()
        // A ready billing client only needs its products queried; otherwise purchases are
        // refreshed instead.
        if (bp.isClientReady()) bp.ensureProductsQueried() else bp.refreshPurchases()

        reminderManager.refreshPermission()
    }

    /**
     * Rebuilt on each access, in the order welcome, reminder (premium only), dark theme, info,
     * premium, tour. Premium users therefore get six pages and others five, and every page after
     * the welcome page sits one index later for premium users; for example the dark-theme page is
     * index 2 with premium and 1 without.
     */
    override val pages: List<OnboardingPage>
        get() {
            val list = mutableListOf<OnboardingPage>()

            val hasPremium = AppPreferences.app.isPremium()
            val isTransparentTheme = AppPreferences.isThemeTransparent

            // Unlike the later pages, the welcome page passes an icon and a prompt string, and an
            // empty lambda where the later pages pass their skip handler.
            list.add(
                OnboardingPage(
                    getString(if (hasPremium) StringResIds.welcomeTitlePremium else StringResIds.welcomeTitle),
                    getString(if (hasPremium) StringResIds.welcomeDescriptionPremium else StringResIds.welcomeDescription),
                    getString(StringResIds.welcomeButton),
                    IconResIds.ctaIcon,
                    getString(StringResIds.welcomePrompt),
                    ::goToNextPage, null,
                    {}, emptyList<String>(),
                    OnboardingVideoIllustration(
                        if (isTransparentTheme) VideoResIds.welcomeDark else VideoResIds.welcomeLight, false, 0L,
                        -(dpToPx(20)).toFloat(),
                        -(dpToPx(10)).toFloat(), 1f
                    )
                )
            )

            // Only premium users see the reminder page, which is what shifts the later indices.
            if (hasPremium) {
                list.add(
                    OnboardingPage(
                        getString(StringResIds.reminderTitle),
                        getString(StringResIds.reminderDescription),
                        getString(StringResIds.reminderButton), null, null,
                        { onAddReminderClick() },
                        getString(StringResIds.skip),
                        { onSkipReminderClick() }, emptyList<String>(),
                        OnboardingVideoIllustration(
                            if (isTransparentTheme) VideoResIds.reminderDark else VideoResIds.reminderLight, false, 0L, 0f, 0f, 1f
                        )
                    )
                )
            }

            // The main button may restart the activity under a new theme, while the skip button
            // only advances.
            list.add(
                OnboardingPage(
                    getString(StringResIds.darkThemeTitle),
                    getString(StringResIds.darkThemeDescription),
                    getString(StringResIds.darkThemeButton), null, null,
                    { onDoneClick() },
                    getString(StringResIds.skip),
                    { onContinueClick() }, emptyList<String>(),
                    OnboardingVideoIllustration(
                        if (isTransparentTheme) VideoResIds.themeDark else VideoResIds.themeLight, false, 0L, 0f,
                        -(dpToPx(15)).toFloat(), 1f
                    )
                )
            )

            list.add(
                OnboardingPage(
                    getString(StringResIds.infoTitle),
                    getString(StringResIds.infoDescription),
                    getString(StringResIds.infoButton), null, null,
                    { onViewInfoClick() },
                    getString(StringResIds.skip),
                    { onSkipInfoClick() }, emptyList<String>(),
                    OnboardingVideoIllustration(
                        if (isTransparentTheme) VideoResIds.infoDark else VideoResIds.infoLight, false, 0L, 0f, 0f, 1f
                    )
                )
            )

            // The only page with a non-empty feature list, and the only illustration built with
            // true and a non-zero 3500 argument.
            list.add(
                OnboardingPage(
                    getString(StringResIds.premiumTitle),
                    getString(StringResIds.premiumDescription),
                    getString(StringResIds.premiumButton), null, null,
                    { onFreeTrialClick() },
                    getString(StringResIds.premiumSkip),
                    { onSkipFreeTrialClick() },
                    listOf(
                        "Widget: view & check off today's tasks from your home screen.",
                        "Task reminders: get notified to do tasks at the right time.",
                        "Repeating tasks: automatically repeat tasks using a schedule.",
                        "Important tasks: mark tasks with a star to emphasize them.",
                        "No ads: a cleaner, distraction-free experience."
                    ),
                    OnboardingVideoIllustration(
                        if (isTransparentTheme) VideoResIds.premiumDark else VideoResIds.premiumLight,
                        true,
                        3500, 0f,
                        dpToPx(10).toFloat(),
                        0.85f
                    )
                )
            )

            // Last page: its main button seeds sample tasks and closes rather than advancing.
            list.add(
                OnboardingPage(
                    getString(StringResIds.tourTitle),
                    getString(StringResIds.tourDescription),
                    getString(StringResIds.tourButton), null, null,
                    { onTourClick() },
                    getString(StringResIds.skip),
                    { onSkipTourClick() }, emptyList<String>(),
                    OnboardingVideoIllustration(
                        if (isTransparentTheme) VideoResIds.tourDark else VideoResIds.tourLight, false, 0L, 0f,
                        -(dpToPx(15)).toFloat(), 1f
                    )
                )
            )

            return list
        }

    private fun onAddReminderClick() {
        Analytics.logEvent("onboarding_add_reminder")
        // Advances only from the picker's callback, so the page stays put until a time is chosen.
        reminderManager.pickReminderTime { goToNextPage() }
    }

    private fun onSkipReminderClick() {
        Analytics.logEvent("onboarding_skip_reminder")
        goToNextPage()
    }

    private fun onFreeTrialClick() {
        Analytics.logEvent("onboarding_do_free_trial")
        showPremiumUpgrade()
    }

    private fun onSkipFreeTrialClick() {
        Analytics.logEvent("onboarding_skip_free_trial")
        goToNextPage()
    }

    private fun onTourClick() {
        Analytics.logEvent("onboarding_do_tour")
        // GlobalScope is not tied to this activity's lifecycle, so the insert is not cancelled
        // when closeOnboarding on the next line ends the walkthrough.
        GlobalScope.launch { seedOnboardingTasks() }
        closeOnboarding()
    }

    private fun onSkipTourClick() {
        Analytics.logEvent("onboarding_skip_tour")
        goToNextPage()
    }

    private fun onViewInfoClick() {
        Analytics.logEvent("onboarding_view_135_info")

        val intent = Intent(this, InfoActivity::class.java)
        // Returning from InfoActivity, by any means, reaches onInfoResult.
        infoLauncher.launch(intent)
    }

    private fun onSkipInfoClick() {
        Analytics.logEvent("onboarding_skip_135_info")
        goToNextPage()
    }

    /**
     * The only handler that advances without logging an analytics event.
     */
    private fun onContinueClick() {
        goToNextPage()
    }

    private fun onDoneClick() {
        if (AppPreferences.isThemeTransparent) {
            goToNextPage()
        } else {
            // Switch to the dark theme and resume at the following page after the restart
            AppPreferences.theme = "midnight_transparent"
            // For a premium user on the dark-theme page, index 2, this stores 3, the info page;
            // without premium it stores 1 + 1 = 2, which is also the info page.
            AppPreferences.onboardingStep = currentPageIndex() + 1
            // Only the current activity is finished. The main screen beneath restarts under the new
            // theme and opens the onboarding again at this step.
            finish()
        }
    }

    /**
     * The result code is ignored, so the walkthrough advances whether the user pressed back or
     * finished InfoActivity some other way.
     */
    private fun onInfoResult(result: ActivityResult) {
        goToNextPage()
    }

    private fun snackbarBottomMargin(): Int {
        // The margin is the carousel height plus the shared bottom inset; for example a 300 px
        // carousel and a 48 px inset give 348 px.
        val carouselHeight = OnboardingPageViewHolder.getCarouselHeight()
        return carouselHeight + BaseThemedActivity.sharedBottomInsetValue
    }

    private fun applySnackbarMargin(snackbar: Snackbar): Snackbar {
        val v = snackbar.view
        // Assumes the snackbar's view carries MarginLayoutParams; the params are reassigned so the
        // new margin is applied.
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = snackbarBottomMargin()
        v.layoutParams = lp
        return snackbar
    }

    private fun showPremiumUpgrade() {
        Analytics.logEvent("premium_upgrade_from_onboarding")
        // The lambda handed to the dialog calls goToNextPage, which is how the premium page moves
        // on after the dialog.
        ProductSelectionDialog.Companion.create(supportFragmentManager, null, null, { goToNextPage() }, true)
    }

    private fun onPurchasesUpdated(purchases: List<ProductItem>) {
        val premiumPurchased = ProductCatalog.containsPremium(purchases)
        // Purchases without premium show nothing and leave the flags untouched.
        if (!premiumPurchased) return

        // Any subscription-type item among the purchases selects the subscription message, even if
        // other items are present.
        val isSubscription = purchases.any { it.productType == ProductType.getSubscription() }
        val msgRes = if (isSubscription) StringResIds.subscriptionPurchased else StringResIds.premiumPurchased
        val rootView = findViewById<View>(android.R.id.content)

        val snackbar = Snackbar.make(rootView, msgRes, Snackbar.LENGTH_INDEFINITE)
            .setDuration(4500)
            .setTextMaxLines(3)
        applySnackbarMargin(snackbar).show()

        // Set only after a premium purchase has been confirmed on screen.
        BaseThemedActivity.setPurchaseAlertFlag(true)
        BaseThemedActivity.setPurchaseToastFlag(true)
    }

    private fun onPremiumChanged(catalog: ProductCatalog, isPremium: Boolean) {
        // A refresh runs only when the LiveData reports premium while catalog.isPremium() still
        // returns false; a non-premium emission or an already-premium catalog returns early.
        if (!isPremium || catalog.isPremium()) return

        catalog.refreshPremium()
    }

    private suspend fun seedOnboardingTasks() {
        // The same word is inserted into three of the task texts, including the quoted menu
        // labels.
        val modeString = if (AppPreferences.app.isPremium()) "Reset" else "Delete"

        // The last arguments run from -6 to -1 in list order.
        val tasks = listOf(
            TaskListItem("➕ Add your first task\n(tap the + button in the bottom-right)", "UNSPECIFIED", 0L, -6),
            TaskListItem("⬅️ Reorder this task\n(hold the handle on the left & drag)", "UNSPECIFIED", 0L, -5),
            TaskListItem("🗑 $modeString this task\n(tap ⋮ for this task & choose '$modeString task')", "UNSPECIFIED", 0L, -4),
            TaskListItem("📅 Move this task to tomorrow\n(tap ⋮ & choose 'Move to another list')", "UNSPECIFIED", 0L, -3),
            TaskListItem("♾️ View the Someday list\n(tap the infinity symbol in the top-right)", "UNSPECIFIED", 0L, -2),
            TaskListItem("🎉 Clear the list to start fresh\n(open the top-right ⋮ menu & choose '$modeString Tasks')", "UNSPECIFIED", 0L, -1),
        )

        // Premium users drop the first hint, so today's list gets five tasks instead of six.
        val todayList = if (AppPreferences.app.isPremium()) tasks.subList(1, tasks.size) else tasks

        val repo = AbstractTaskRepository.getInstance(applicationContext)
        repo.addTasks(LocalDate.now(), todayList)

        // The second batch is added to the Someday list (DateTitle's maxDate), separate from
        // today's list. Premium users get an extra "Add a task" hint there.
        if (AppPreferences.app.isPremium()) {
            val extra = listOf(
                TaskListItem("➕ Add a task to your Someday list\n(tap the + button in the bottom-right)", "UNSPECIFIED", 0L, -2),
                TaskListItem("🔙 Return to today's list\n(tap the calendar icon or today's date)", "UNSPECIFIED", 0L, -1),
            )
            // Both branches add to the list at DateTitle.getMaxDate(), separate from today's date
            // above; only the number of hints differs.
            repo.addTasks(DateTitle.getMaxDate(), extra)
        } else {
            val extra = listOf(
                TaskListItem("🔙 Return to today's list\n(tap the calendar icon or today's date)", "UNSPECIFIED", 0L, -1)
            )
            repo.addTasks(DateTitle.getMaxDate(), extra)
        }
    }
}
