/*
 * Shows a set of premium plans, lets the user pick one, and starts a billing purchase for the
 * picked plan. show2 must be called before anything else. It fills the lateinit references and the
 * product and plan ids, wires the click listeners, preselects a plan and starts observing
 * ProductCatalog's LiveData. A tap on a plan runs onClick, which records selectedSku and
 * selectedPlan and updates the button and fine-print text. The purchase button sets
 * purchaseRequested and routes through PremiumGate; onPremiumUnlocked then launches billing.
 * Connection and purchase updates re-apply prices and, while product details are missing, query
 * them or show the connect or load dialogs.
 */
package com.melnetec.todolistbase.view.premium.products

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import app.res3.AppPreferences
import app.res3.StringIds as AppStrings
import app.res3.AttrIds
import app.res3.ViewIds
import billing.ConnectToPlayDialog
import billing.LoadSkusDialog
import billing.PremiumGate
import billing.ProductDetailsExtKt
import billing.ProductCatalog
import app.releasenotes.ViewClickUtils.setOnSingleClick
import com.android.billingclient.api.BillingClient
import app.databinding.PremiumBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.premium.FullProductConfig
import app.premium.LiteProductConfig
import app.premium.RemoteConfigManager
import app.ui.util.ResourcesKt.dpToPx
import app.ui.util.ContextExtensionsKt.getHtmlString
import app.ui.util.ContextExtensionsKt.getThemeColor
import app.ui.util.ViewUtilsKt.observeHeightChanges
import app.ui.util.LifecycleKt.observeOnce

/**
 * Implements View.OnClickListener for the five plan views, and PremiumGate so that it can pass
 * itself to the gate router and to both billing dialogs.
 */
class ProductSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), View.OnClickListener,
    PremiumGate {

    // Initialised by show2()
    private lateinit var activity: Activity
    /**
     * Used by every LiveData observer, the spinner coroutine and the destroy observers; reading it
     * before show2 throws UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var childFragmentManager: FragmentManager

    // Set in show2(); the offers variant uses the "-offers" plan ids
    private lateinit var subSku: String
    private lateinit var lifetimeSku: String
    private lateinit var adRemovalSku: String
    /**
     * These are base plan ids inside the subscription product subSku. findPlanView, onClick and
     * applyPrices compare against them, so they must be set before any click or price refresh.
     */
    private lateinit var PLAN_1_MONTH: String
    private lateinit var PLAN_6_MONTH: String
    private lateinit var PLAN_YEARLY: String

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * CoordinatorLayout during construction, before show2 runs.
     */
    private val binding = PremiumBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    fun getB(): PremiumBinding = binding

    /**
     * A getter, so every access calls ProductCatalog.get() again instead of caching a reference.
     */
    private val billingRepo get() = ProductCatalog.get()

    private val hasAdRemoval get() = billingRepo.hasAdRemoval

    /**
     * The highlighted plan. onClick ignores taps on it and moves isSelected from the old view to
     * the new one.
     */
    var selectedPlanView: View? = null
    var selectedSku: String? = null
    /**
     * Null for the one-time products (lifetime and ad removal); set only for the three
     * subscription plans.
     */
    var selectedPlan: String? = null
    /**
     * True only between a purchase-button tap and the next onPremiumUnlocked call, which consumes
     * it. Unlock callbacks without a prior tap therefore start no billing.
     */
    private var purchaseRequested = false
    // Set once the first billing connection state has been handled
    private var billingObserved = false

    // Set after the first missing-products case triggered a product query, so the next one shows the dialog.
    private var purchaseSheetShown = false
    /**
     * Pending auto-stop of the loading spinner. setLoading cancels it on every call, so at most
     * one timer is alive.
     */
    private var spinnerJob: Job? = null

    /**
     * 16 dp converted to pixels once, then added to the horizontal insets of the fine print.
     */
    private val paddingPx = dpToPx(16)

    /**
     * Both observers are bound to lifecycleOwner, so they stop when it is destroyed.
     */
    private fun observeBillingState() {
        billingRepo.connectedLive.observe(lifecycleOwner) { connected -> onBillingConnectionChanged(connected) }
        billingRepo.purchasesLive.observe(lifecycleOwner) { onProductsLoaded(it) }
    }

    /**
     * Trace: the first update is false, so purchases are refreshed. A later false with details
     * missing shows ConnectToPlayDialog. True with details missing queries products. True with all
     * details does nothing. billingObserved is set after the when, so the first branch can match
     * only on the first call.
     */
    private fun onBillingConnectionChanged(connected: Boolean) {
        when {
            // Not connected on the first state update.
            !connected && !billingObserved -> billingRepo.refreshPurchases()
            // Still not connected later and products are missing: ask the user to connect to Google Play.
            !connected && billingObserved && !billingRepo.hasAllProductDetails() ->
                ConnectToPlayDialog.FACTORY.showDialog(billingRepo, childFragmentManager, this)
            // Connected but products not yet loaded — trigger product query.
            connected && !billingRepo.hasAllProductDetails() -> billingRepo.ensureProductsQueried()
        }
        billingObserved = true
    }

    // Guard: skip if the billing client is not ready.
    private fun onProductsLoaded(@Suppress("UNUSED_PARAMETER") purchases: List<*>) {
        // Prices are applied before the readiness check, so any details already cached are shown
        // even while the client is not ready.
        refreshPrices()
        if (!billingRepo.isClientReady) return
        // Query products once; if they are still missing afterwards, show LoadSkusDialog.
        when {
            // Trace: the first update with details missing queries products and sets the flag.
            // Every later update that still lacks details shows LoadSkusDialog, because nothing
            // shown here resets the flag.
            !billingRepo.hasAllProductDetails() && !purchaseSheetShown -> {
                billingRepo.ensureProductsQueried()
                purchaseSheetShown = true
            }
            !billingRepo.hasAllProductDetails() && purchaseSheetShown ->
                LoadSkusDialog.FACTORY.showDialog(billingRepo, childFragmentManager, this)
        }
    }

    /**
     * Maps an id to its plan view, returning null for null or unmatched ids. subSku itself is not
     * a case, only the plan ids, so show2 falls back to the one-month plan for it.
     */
    private fun findPlanView(sku: String?): View? {
        sku ?: return null
        return when (sku) {
            adRemovalSku -> binding.adRemovalPlanView
            PLAN_1_MONTH -> binding.oneMonthPlanView
            PLAN_6_MONTH -> binding.sixMonthPlanView
            PLAN_YEARLY -> binding.yearlyPlanView
            lifetimeSku -> binding.lifetimePlanView
            else -> null
        }
    }

    fun show2(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        childFragmentManager: FragmentManager,
        initialSku: String?,
        onProductPurchased: (() -> Unit),
        offersVariant: Boolean = false
    ) {

            this.activity = activity
            this.lifecycleOwner = lifecycleOwner
            this.childFragmentManager = childFragmentManager
            // Stored before performClick below, because setSubscribeText and updateFinePrint read
            // it.
            this.offersVariant = offersVariant

            // liteTest chooses between the LiteProductConfig and FullProductConfig product ids,
            // and between plan ids without and with "-v3". Example: lite with offers gives
            // "sub-1-month-offers"; full without offers gives "sub-1-month-v3". The six-month id
            // has no offers form, since that plan is hidden in the offers variant.
            val liteTest = AppPreferences.app is LiteProductConfig
            subSku = if (liteTest) LiteProductConfig.getPremiumSubProduct().productId else FullProductConfig.getPremiumSubProduct().productId
            lifetimeSku = if (liteTest) LiteProductConfig.getLifetimeV2Product().productId else FullProductConfig.getLifetimeProduct().productId
            adRemovalSku = if (liteTest) LiteProductConfig.getAdRemovalProduct().productId else FullProductConfig.getAdRemovalProduct().productId
            PLAN_1_MONTH = when {
                liteTest && offersVariant -> "sub-1-month-offers"
                liteTest -> "sub-1-month"
                offersVariant -> "sub-1-month-v3-offers"
                else -> "sub-1-month-v3"
            }
            PLAN_6_MONTH = if (liteTest) "sub-6-month" else "sub-6-month-v3"
            PLAN_YEARLY = when {
                liteTest && offersVariant -> "sub-yearly-offers"
                liteTest -> "sub-yearly"
                offersVariant -> "sub-yearly-v3-offers"
                else -> "sub-yearly-v3"
            }

            binding.oneMonthPlanView.setTitle(context.getString(AppStrings.planTitleMonths, 1))
            binding.sixMonthPlanView.setTitle(context.getString(AppStrings.planTitleMonths, 6))
            binding.yearlyPlanView.setTitle(context.getString(AppStrings.yearlyTitle))
            binding.lifetimePlanView.setTitle(context.getString(AppStrings.lifetimeTitle))
            binding.adRemovalPlanView.setTitle(context.getString(AppStrings.adRemovalTitle))

            // The ad removal plan is hidden when the user already owns it or it is not offered.
            binding.oneMonthPlanView.setOnClickListener(this)
            binding.sixMonthPlanView.setOnClickListener(this)
            binding.yearlyPlanView.setOnClickListener(this)
            binding.lifetimePlanView.setOnClickListener(this)
            binding.adRemovalPlanView.setOnClickListener(this)
            binding.adRemovalPlanView.visibility = if (hasAdRemoval || !RemoteConfigManager.shouldOfferAdRemoval()) GONE else VISIBLE

            // Offers variant: hide the 6-month and ad-removal plans.
            if (offersVariant) {
                binding.sixMonthPlanView.visibility = GONE
                binding.adRemovalPlanView.visibility = GONE
            }

            // Pre-select the requested SKU; fall back to the one-month plan, also when ad removal is not available
            var planToSelect: View = findPlanView(initialSku) ?: binding.oneMonthPlanView
            // Example: initialSku is the ad-removal id but the user already owns it, so the
            // one-month plan is selected instead. The toast appears only when remote config still
            // offers ad removal, which is the already-owned case.
            if (initialSku == adRemovalSku && (hasAdRemoval || !RemoteConfigManager.shouldOfferAdRemoval())) {
                planToSelect = binding.oneMonthPlanView
                if (RemoteConfigManager.shouldOfferAdRemoval()) {
                    Toast.makeText(context, context.getString(AppStrings.adRemovalNotice), Toast.LENGTH_SHORT).show()
                }
            }
            // performClick goes through onClick, so selection, button text and fine print are set
            // the same way as for a real tap. On the first call selectedPlanView is still null, so
            // the early return in onClick does not skip it.
            planToSelect.performClick()

            // Waits for pre-draw so planToSelect.top holds its laid-out position, then posts the
            // scroll to run after the scroll view's own pass.
            planToSelect.doOnPreDraw {
                binding.contentScrollView.post {
                    binding.contentScrollView.smoothScrollTo(0, planToSelect.top)
                }
            }

            setOnSingleClick(binding.subscriptionsFab) { onPurchaseClicked(it as View) }
            binding.overlay.setBackgroundColor(getThemeColor(context, AttrIds.overlayColor, 0))

            binding.bottomAppBar.backgroundTint = ColorStateList.valueOf(
                getThemeColor(context, android.R.attr.windowBackground, 0)
            )

            // Theme the fine-print text; links use the same color
            binding.selectedProductFinePrint.setTextColor(getThemeColor(context, AttrIds.finePrintColor, 0))
            binding.selectedProductFinePrint.movementMethod = LinkMovementMethod.getInstance()
            // Override <a> tag blue with the same theme text color
            binding.selectedProductFinePrint.setLinkTextColor(binding.selectedProductFinePrint.textColors)

            observeOnce(billingRepo.productsLive, lifecycleOwner) { onProductPurchased() }

            observeBillingState()

            // Pads the bar's top by half the FAB's measured height; a 56 px FAB gives 28 px. This
            // waits for pre-draw because the height is 0 before layout.
            binding.subscriptionsFab.doOnPreDraw {
                binding.bottomAppBar.setPadding(
                    binding.bottomAppBar.paddingLeft,
                    binding.subscriptionsFab.height / 2,
                    binding.bottomAppBar.paddingRight,
                    binding.bottomAppBar.paddingBottom
                )
            }

            // Each new bottom bar height becomes the scroll view's bottom margin through
            // updateBottomMargin, collected in lifecycleScope.
            observeHeightChanges(binding.bottomAppBar, lifecycleOwner.lifecycleScope) { updateBottomMargin(it as Int) }

            // On destroy, loading is turned off. This cancels any pending spinnerJob and
            // re-enables the button.
            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    setLoading(false)
                }
            })

            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    setLoading(false)
                }
            })
    }

    // Routes the purchase request through the premium gate.
    fun launchPurchaseFlow() {
        PremiumGate.ROUTER.route(billingRepo, childFragmentManager, this)
    }

    /**
     * Only the left and right insets of the system bars and cutout are applied, to the content and
     * to the fine print plus 16 dp. Top and bottom padding are kept, and the insets are returned
     * unconsumed.
     */
    override fun onApplyWindowInsets(windowInsets: WindowInsets): WindowInsets {
        val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, this)
            .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        binding.content.setPadding(insets.left, binding.content.paddingTop, insets.right, binding.content.paddingBottom)
        binding.selectedProductFinePrint.setPadding(insets.left + paddingPx, binding.selectedProductFinePrint.paddingTop, insets.right + paddingPx, binding.selectedProductFinePrint.paddingBottom)
        return windowInsets
    }

    /**
     * The three subscription plans share subSku and differ only by selectedPlan. A second tap on
     * the already selected view returns at once, leaving its text and fine print untouched.
     */
    override fun onClick(view: View?) {
        if (view == selectedPlanView) return
        when (view?.id) {
            ViewIds.oneMonthButton -> {
                setSubscribeText(AppStrings.subscribeForMonths, 1)
                selectedSku = subSku
                selectedPlan = PLAN_1_MONTH
                // busy true picks the subscription fine print, or the loading fine print in the
                // offers variant.
                updateFinePrint(busy = true)
            }
            ViewIds.sixMonthButton -> {
                setSubscribeText(AppStrings.subscribeForMonths, 6)
                selectedSku = subSku
                selectedPlan = PLAN_6_MONTH
                updateFinePrint(busy = true)
            }
            ViewIds.yearlyButton -> {
                setSubscribeText(AppStrings.subscribeYearly)
                selectedSku = subSku
                selectedPlan = PLAN_YEARLY
                updateFinePrint(busy = true)
            }
            ViewIds.lifetimeButton -> {
                binding.subscriptionsFab.text = context.getString(AppStrings.lifetimeButtonText)
                selectedSku = lifetimeSku
                selectedPlan = null
                updateFinePrint(busy = false)
            }
            ViewIds.adRemovalButton -> {
                binding.subscriptionsFab.text = context.getString(AppStrings.adRemovalTitle)
                selectedSku = adRemovalSku
                selectedPlan = null
                // Ad removal sets its fine print directly rather than through updateFinePrint.
                binding.selectedProductFinePrint.text = getHtmlString(context, AppStrings.adRemovalFinePrint)
            }
        }
        // The old view is cleared before the new one is marked, so exactly one plan view has
        // isSelected.
        selectedPlanView?.isSelected = false
        selectedPlanView = view
        selectedPlanView?.isSelected = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resetting to 0 lets updateBottomMargin set the minimum height again from the next
        // measured height.
        binding.bottomAppBar.minimumHeight = 0
    }

    // Callback from the premium gate and billing dialogs; starts a requested purchase.
    override fun onPremiumUnlocked() {
        // Without a requested purchase this callback only clears the flag.
        if (purchaseRequested) {
            setLoading(true)
            // The result code from launchBillingFlow goes to showPurchaseError. The spinner stays
            // on for OK and stops for every other code or null. In the offers variant
            // "free-trial-7d-new" is passed as the last argument.
            showPurchaseError(
                billingRepo.launchBillingFlow(
                    activity,
                    selectedSku,
                    selectedPlan,
                    if (offersVariant) "free-trial-7d-new" else null
                )
            )
        }
        // Cleared in both cases, so a later unlock does not launch billing a second time.
        purchaseRequested = false
    }

    // --- Click handlers ---

    // Purchase button: marks the purchase as requested, then routes through the premium gate.
    private fun onPurchaseClicked(view: View) {
        purchaseRequested = true
        launchPurchaseFlow()
    }

    /**
     * Example: a bar height of 120 px sets the scroll view's bottom margin to 120 px, so the last
     * content stays above the bar. lp is reassigned so the change triggers a new layout.
     */
    private fun updateBottomMargin(height: Int) {
        (binding.contentScrollView.layoutParams as LayoutParams).also { lp ->
            lp.bottomMargin = height
            binding.contentScrollView.layoutParams = lp
        }
        // Only set the bar's minimum height once, and not while the lifetime plan is selected.
        if (binding.bottomAppBar.minimumHeight == 0 && selectedPlanView != null && selectedPlanView != binding.lifetimePlanView) {
            binding.bottomAppBar.minimumHeight = height
        }
    }

    /**
     * In the offers variant the button shows the loading text and ignores messageResId and args.
     */
    private fun setSubscribeText(messageResId: Int, vararg args: Any) {
        if (offersVariant) {
            binding.subscriptionsFab.text = context.getString(AppStrings.loadingText)
            return
        }
        binding.subscriptionsFab.text = context.getString(messageResId, *args)
    }

    /**
     * Example: offers with busy false gives finePrintOffer, and non-offers with busy true gives
     * finePrintSubscription. In the code shown, only the lifetime plan passes busy false.
     */
    private fun updateFinePrint(busy: Boolean) {
        val textRes = when {
            offersVariant && busy -> AppStrings.finePrintLoading
            busy -> AppStrings.finePrintSubscription
            offersVariant -> AppStrings.finePrintOffer
            else -> AppStrings.finePrintDefault
        }
        binding.selectedProductFinePrint.text = getHtmlString(context, textRes)
    }

    /**
     * Each call cancels the pending timer first, so the latest call decides the state. While
     * loading, the button text is made transparent so the spinner shows over the FAB.
     */
    private fun setLoading(loading: Boolean) {
        spinnerJob?.cancel()
        spinnerJob = null
        binding.subscriptionsFab.isEnabled = !loading
        binding.subscriptionsFabSpinner.visibility = if (loading) VISIBLE else GONE
        binding.subscriptionsFab.setTextColor(ContextCompat.getColor(context, if (loading) android.R.color.transparent else android.R.color.white))
        if (loading) {
            // Stop the spinner after 7.5 s once the owner is at least started
            spinnerJob = lifecycleOwner.lifecycleScope.launch {
                delay(7500L)
                lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                    if (isActive) setLoading(false)
                }
            }
        }
    }

    /**
     * Only OK leaves the spinner running. ITEM_ALREADY_OWNED gets its own message, and every other
     * code, null included, shows the generic toast and stops loading.
     */
    private fun showPurchaseError(response: Int?) {
        when (response) {
            BillingClient.BillingResponseCode.OK -> { /* success -- no error to show */ }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED ->
                Toast.makeText(context, "Oops! You've already purchased this item. Please restart your app or contact support.", Toast.LENGTH_LONG).show().also { setLoading(false) }
            null, BillingClient.BillingResponseCode.ERROR ->
                Toast.makeText(context, "Something went wrong. Please try again or contact support.", Toast.LENGTH_LONG).show().also { setLoading(false) }
            else ->
                Toast.makeText(context, "Something went wrong. Please try again or contact support.", Toast.LENGTH_LONG).show().also { setLoading(false) }
        }
    }

    private fun refreshPrices() = applyPrices()

    private fun applyPrices() {
        // Without details for subSku the method returns here, so the lifetime and ad-removal
        // prices are not set on that pass either.
        val details = billingRepo.findProductDetails(subSku) ?: return
        ProductDetailsExtKt.findBasePlanOffer(details, PLAN_1_MONTH)?.let { binding.oneMonthPlanView.also { btn ->
            btn.setCost(ProductDetailsExtKt.getFormattedPrice(it))
            btn.setCostSubtitle(context.getString(AppStrings.perMonth))
        } }
        ProductDetailsExtKt.findBasePlanOffer(details, PLAN_6_MONTH)?.let { binding.sixMonthPlanView.also { btn ->
            btn.setCost(ProductDetailsExtKt.getFormattedPrice(it))
            // formatPrice's result for 6 months fills the pricePerMonths text; the yearly plan
            // uses the same text with 12.
            btn.setCostSubtitle(context.getString(AppStrings.pricePerMonths, ProductDetailsExtKt.formatPrice(it, 6)))
        } }
        ProductDetailsExtKt.findBasePlanOffer(details, PLAN_YEARLY)?.let { binding.yearlyPlanView.also { btn ->
            btn.setCost(ProductDetailsExtKt.getFormattedPrice(it))
            val monthsPerYear = 12
            btn.setCostSubtitle(context.getString(AppStrings.pricePerMonths, ProductDetailsExtKt.formatPrice(it, monthsPerYear)))
            // Only the yearly plan gets the best-value ribbon, tinted from the theme attribute.
            btn.showRibbon(context.getString(AppStrings.bestValue), getThemeColor(context, AttrIds.bestValueColor, 0), null)
        } }
        billingRepo.findProductDetails(lifetimeSku)?.let { details -> binding.lifetimePlanView.also { btn ->
            btn.setCost(details.oneTimePurchaseOfferDetails?.formattedPrice)
            btn.setCostSubtitle(context.getString(AppStrings.oneTimePayment))
            btn.showRibbon(context.getString(AppStrings.lifetimeBadge), getThemeColor(context, AttrIds.lifetimeColor, 0), null)
        } }
        billingRepo.findProductDetails(adRemovalSku)?.let { details -> binding.adRemovalPlanView.also { btn ->
            btn.setCost(details.oneTimePurchaseOfferDetails?.formattedPrice)
            btn.setCostSubtitle(context.getString(AppStrings.oneTimePayment))
        } }
    }

    /**
     * Starts false during construction and is overwritten by show2. It is read by onClick's
     * helpers, onPremiumUnlocked and updateFinePrint.
     */
    private var offersVariant = false
}
