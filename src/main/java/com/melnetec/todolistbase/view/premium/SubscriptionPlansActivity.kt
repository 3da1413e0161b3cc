/*
 * Presents the purchase options for a subscription (one-month, six-month and yearly plans), a
 * lifetime product and an ad-removal product, and launches the chosen purchase through the billing
 * manager. onCreate picks the SKU and plan ids from the active billing config, then preselects a
 * plan by calling performClick, which runs the same onClick path a tap would. onClick records
 * pendingSku and pendingPlanSku, and the floating button later hands them to launchPurchase from
 * onContinue. Two LiveData observers drive reconnects, product queries, the error dialogs and
 * price refreshes. setPurchaseInProgress swaps the button for a spinner, which clears on resume or
 * after a timeout.
 */
package com.melnetec.todolistbase.view.premium

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.AppConfig
import com.melnetec.todolistbase.R
import base.BaseActivity
import billing.BillingUnavailableDialog
import billing.ProductsUnavailableDialog
import billing.offerForPlan
import billing.price
import billing.pricePerMonth
import com.android.billingclient.api.BillingClient
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import config.AdSettings
import config.BillingConfigV3
import config.LegacyBillingConfig
import databinding.SubscriptionPlansBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.setOnSingleClickListener
import util.htmlText
import util.themeColor

class SubscriptionPlansActivity : BaseActivity(true), View.OnClickListener {

    private lateinit var b: SubscriptionPlansBinding

    /**
     * SKUs and plan ids are filled in onCreate before getCheckedView or onClick read them; reading
     * them earlier throws an uninitialized lateinit error.
     */
    private lateinit var subSku: String
    private lateinit var lifetimeSku: String
    private lateinit var adRemovalSku: String
    private lateinit var PLAN_1_MONTH: String
    private lateinit var PLAN_6_MONTH: String
    private lateinit var PLAN_YEARLY: String
    var layoutDone = false
    /**
     * Holds the currently highlighted plan so onClick can ignore repeat taps and clear the old
     * highlight; it is null until the first performClick in onCreate.
     */
    var selectedPlanView: View? = null
    /**
     * Both pending values are passed to launchPurchase; the plan id is null for the one-time
     * products, lifetime and ad removal.
     */
    private var pendingSku: String? = null
    private var pendingPlanSku: String? = null
    /**
     * Set only by the button's click listener, so onContinue starts a purchase only when the user
     * pressed the button.
     */
    private var purchasePending = false
    /**
     * Becomes true after the first connection-state emission, so only the first disconnect
     * triggers a silent connect and later ones may show the unavailable dialog.
     */
    private var adPromptShown = false
    /**
     * Allows one extra product query after a finished query with missing details; the next such
     * result shows ProductsUnavailableDialog.
     */
    private var promoShown = false
    private var spinnerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = SubscriptionPlansBinding.inflate(layoutInflater)
        setContentView(b.root)
        setSupportActionBar(b.toolbar)
        setUpActionBar()

        // The legacy and V3 configs differ in both product SKUs and plan id strings, so every
        // lookup below must use these fields and not literals.
        if (AppConfig.billingConfig() is LegacyBillingConfig) {
            subSku = LegacyBillingConfig.subscriptionProduct().sku
            lifetimeSku = LegacyBillingConfig.lifetimeProduct().sku
            adRemovalSku = LegacyBillingConfig.adRemovalProduct().sku
            PLAN_1_MONTH = "sub-1-month"
            PLAN_6_MONTH = "sub-6-month"
            PLAN_YEARLY = "sub-yearly"
        } else {
            subSku = BillingConfigV3.subscriptionProduct().sku
            lifetimeSku = BillingConfigV3.lifetimeProduct().sku
            adRemovalSku = BillingConfigV3.adRemovalProduct().sku
            PLAN_1_MONTH = "sub-1-month-v3"
            PLAN_6_MONTH = "sub-6-month-v3"
            PLAN_YEARLY = "sub-yearly-v3"
        }

        b.run {
            oneMonthPlanView.setOnClickListener(this@SubscriptionPlansActivity)
            sixMonthPlanView.setOnClickListener(this@SubscriptionPlansActivity)
            yearlyPlanView.setOnClickListener(this@SubscriptionPlansActivity)
            lifetimePlanView.setOnClickListener(this@SubscriptionPlansActivity)
            adRemovalPlanView.setOnClickListener(this@SubscriptionPlansActivity)
            // Ad removal is offered only while ads are enabled and the user is not already
            // ad-free; the fallback below enforces the same rule for a requested plan.
            adRemovalPlanView.visibility = if (!isAdFree() && AdSettings.areAdsEnabled()) View.VISIBLE else View.GONE
        }

        // An unknown or null requested plan yields no view, so the one-month plan is the default
        // selection.
        var checkedView: View = getCheckedView(requestedPlan) ?: b.oneMonthPlanView

        if (requestedPlan == adRemovalSku &&
            (isAdFree() || !AdSettings.areAdsEnabled())
        ) {
            // Ad removal can't be offered, so fall back to the one-month plan
            checkedView = b.oneMonthPlanView
            // The toast appears only when ads are enabled, because then being ad-free is the
            // reason the plan is hidden.
            if (AdSettings.areAdsEnabled()) {
                Toast.makeText(
                    this@SubscriptionPlansActivity,
                    getString(R.string.ads_already_removed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Going through performClick keeps the button text, pending SKU and terms text in step
        // with the highlighted plan without duplicating onClick's logic.
        checkedView.performClick()
        // The scroll waits until just before drawing, because the view's top is only valid once
        // layout has run.
        checkedView.doOnPreDraw {
            b.contentScrollView.smoothScrollTo(0, checkedView.top)
        }
        // The companion holds requestedPlan across activity instances, so it is cleared after one
        // use to keep a later launch from reselecting it.
        requestedPlan = null
        b.subscriptionsFab.setOnSingleClickListener {
            purchasePending = true
            requestContinue()
        }
        b.run {
            container.setBackgroundColor(themeColor(R.attr.subscriptionBackgroundColor))
            bottomAppBar.backgroundTint =
                ColorStateList.valueOf(themeColor(android.R.attr.windowBackground))
            termsTextView.setTextColor(themeColor(R.attr.secondaryTextColor))
            termsTextView.movementMethod = LinkMovementMethod.getInstance()
            termsTextView.setLinkTextColor(termsTextView.textColors)
        }

        observeBilling()
        setUpBottomBarLayout()

        onViewsCreated()
    }

    override fun onClick(view: View?) {
        // Returning early keeps a repeat tap from redoing the button text and terms, and stops the
        // isSelected toggle below from clearing the highlight.
        if (view == selectedPlanView) {
            return
        }

        when (view?.id) {
            R.id.oneMonthPlanView -> {
                b.subscriptionsFab.text = getString(R.string.subscribe_months, 1)
                pendingSku = subSku
                pendingPlanSku = PLAN_1_MONTH
                showPlanTerms(true)
            }

            R.id.sixMonthPlanView -> {
                b.subscriptionsFab.text = getString(R.string.subscribe_months, 6)
                pendingSku = subSku
                pendingPlanSku = PLAN_6_MONTH
                showPlanTerms(true)
            }

            R.id.yearlyPlanView -> {
                b.subscriptionsFab.text = getString(R.string.subscribe_yearly)
                pendingSku = subSku
                pendingPlanSku = PLAN_YEARLY
                showPlanTerms(true)
            }

            R.id.lifetimePlanView -> {
                b.subscriptionsFab.text = getString(R.string.buy_lifetime)
                pendingSku = lifetimeSku
                pendingPlanSku = null
                showPlanTerms(false)
            }

            R.id.adRemovalPlanView -> {
                b.subscriptionsFab.text = getString(R.string.remove_ads)
                pendingSku = adRemovalSku
                pendingPlanSku = null
                // Ad removal has its own terms text, so it sets the text directly and does not
                // call showPlanTerms.
                b.termsTextView.text =
                    htmlText(AppConfig.billingConfig().adRemovalTermsRes())
            }
        }

        selectedPlanView?.isSelected = false
        selectedPlanView = view
        selectedPlanView?.isSelected = true
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.u(true)
        supportActionBar?.t(true)
    }

    override fun onResume() {
        super.onResume()
        // Each time the activity resumes, the in-progress state is cleared and the button is
        // usable again.
        setPurchaseInProgress(false)
    }

    override fun provideCoordinatorLayout(): CoordinatorLayout = b.root

    override fun provideBottomAppBar(): BottomAppBar = b.bottomAppBar

    override fun provideAppBarLayout(): AppBarLayout = b.appBarLayout

    override fun onContinue() {
        if (purchasePending) {
            setPurchaseInProgress(true)
            // pendingSku and pendingPlanSku were set by the last plan selection, and a selection
            // always runs in onCreate, so they are set by the time the button can be pressed.
            handlePurchaseResult(billingManager().launchPurchase(this, pendingSku, pendingPlanSku))
        }
        // The flag is cleared on every call, so a later onContinue not started by the button
        // launches nothing.
        purchasePending = false
    }

    private fun observeBilling() {
        // On a false emission before the first prompt, it reconnects silently. On a false emission
        // afterwards with details still missing, it shows the unavailable dialog. On a true
        // emission with details missing, it queries the products.
        billingManager().isConnected().observe(this) {
            if (!it && !adPromptShown) {
                billingManager().connect()
            } else if (!it && adPromptShown && !billingManager().hasAllProductDetails()) {
                BillingUnavailableDialog.show(billingManager(), supportFragmentManager, this)
            } else if (it && !billingManager().hasAllProductDetails()) {
                billingManager().queryProductDetails()
            }
            adPromptShown = true
        }

        billingManager().productDetailsList().observe(this) {
            // Prices refresh on every emission, including partial results, before checking whether
            // the query has finished.
            refreshPlans()
            if (!billingManager().isProductQueryFinished()) {
                return@observe
            }
            if (!billingManager().hasAllProductDetails() && !promoShown) {
                billingManager().queryProductDetails()
                promoShown = true
            } else if (!billingManager().hasAllProductDetails() && promoShown) {
                ProductsUnavailableDialog.show(billingManager(), supportFragmentManager, this)
            }
        }
    }

    private fun setUpBottomBarLayout() {
        b.root.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself on its first call, so it runs at most once;
                // layoutDone also guards against a second run.
                v.removeOnLayoutChangeListener(this)

                if (layoutDone) {
                    return
                }

                // The bottom margin equal to the bar's height keeps the last scroll content from
                // sitting under the bottom app bar.
                b.contentScrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> { bottomMargin = b.bottomAppBar.height }
                layoutDone = true
            }
        })

        // Set the minimum height only once the bottom app bar has been laid out
        b.bottomAppBar.doOnLayout {
            b.bottomAppBar.minimumHeight = b.bottomAppBar.height
        }
    }

    private fun handlePurchaseResult(integer: Int?) {
        when (integer) {
            // On success the spinner stays on; onResume or the timeout in setPurchaseInProgress
            // turns it off.
            BillingClient.BillingResponseCode.OK -> { /* Success */
            }

            // Any result other than OK or already-owned, including a null one, falls to the
            // generic error toast below.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Toast.makeText(
                    this@SubscriptionPlansActivity,
                    "Oops! You've already purchased this item. Please restart your app or contact support.",
                    Toast.LENGTH_LONG
                ).show()
                setPurchaseInProgress(false)
            }

            else -> {
                Toast.makeText(
                    this@SubscriptionPlansActivity,
                    "Something went wrong. Please try again or contact support.",
                    Toast.LENGTH_LONG
                ).show()
                setPurchaseInProgress(false)
            }
            // BillingResponseCode.USER_CANCELED in particular, as well as the default case
        }
    }

    /**
     * Both SKU values and subscription plan ids are accepted, because selectPlan may be given
     * either kind of identifier.
     */
    private fun getCheckedView(requestedPlan: String?): View? = when (requestedPlan) {
        adRemovalSku -> b.adRemovalPlanView
        PLAN_1_MONTH -> b.oneMonthPlanView
        PLAN_6_MONTH -> b.sixMonthPlanView
        PLAN_YEARLY -> b.yearlyPlanView
        lifetimeSku -> b.lifetimePlanView
        else -> null
    }

    private fun refreshPlans() {
        updatePlanPrices()
    }

    private fun updatePlanPrices() {
        // Without subscription details it returns before touching any plan, so lifetime and
        // ad-removal prices also wait for the subscription product.
        val productDetails = billingManager().getProductDetails(subSku) ?: return

        b.run {
            oneMonthPlanView.setTitle(getString(R.string.plan_months_title, 1))
            // A plan whose offer is missing keeps its title but gets no cost or subtitle.
            productDetails.offerForPlan(PLAN_1_MONTH)?.let {
                oneMonthPlanView.setCost(it.price())
                oneMonthPlanView.setCostSubtitle(getString(R.string.plan_billed_monthly))
            }

            sixMonthPlanView.setTitle(getString(R.string.plan_months_title, 6))
            productDetails.offerForPlan(PLAN_6_MONTH)?.let {
                sixMonthPlanView.setCost(it.price())
                sixMonthPlanView.setCostSubtitle(getString(R.string.plan_price_per_month, it.pricePerMonth(6)))
            }

            yearlyPlanView.setTitle(getString(R.string.plan_yearly_title))
            productDetails.offerForPlan(PLAN_YEARLY)?.let {
                yearlyPlanView.setCost(it.price())
                yearlyPlanView.setCostSubtitle(getString(R.string.plan_price_per_month, it.pricePerMonth(12)))
                yearlyPlanView.showRibbon(getString(R.string.plan_yearly_ribbon), themeColor(R.attr.yearlyRibbonColor))
            }

            lifetimePlanView.setTitle(getString(R.string.plan_lifetime_title))
            billingManager().getProductDetails(lifetimeSku)?.let {
                // One-time products take their price from the one-time offer details; a null offer
                // passes null to setCost.
                lifetimePlanView.setCost(it.oneTimePurchaseOfferDetails?.formattedPrice)
                lifetimePlanView.setCostSubtitle(getString(R.string.plan_one_time_payment))
                lifetimePlanView.showRibbon(getString(R.string.plan_lifetime_ribbon), themeColor(R.attr.lifetimeRibbonColor))
            }

            adRemovalPlanView.setTitle(getString(R.string.remove_ads))
            billingManager().getProductDetails(adRemovalSku)?.let {
                adRemovalPlanView.setCost(it.oneTimePurchaseOfferDetails?.formattedPrice)
                adRemovalPlanView.setCostSubtitle(getString(R.string.plan_one_time_payment))
            }
        }
    }

    private fun setPurchaseInProgress(value: Boolean) {
        // Cancelling the previous timer first means only the latest in-progress call can reset the
        // button, so an older timer cannot end a newer purchase attempt.
        spinnerJob?.cancel()
        spinnerJob = null

        b.run {
            subscriptionsFab.isEnabled = !value
            subscriptionsFabSpinner.visibility = if (value) View.VISIBLE else View.GONE
            // Making the label transparent hides it behind the spinner while keeping the button's
            // size.
            subscriptionsFab.setTextColor(
                ContextCompat.getColor(
                    this@SubscriptionPlansActivity,
                    if (value) android.R.color.transparent else android.R.color.white
                )
            )
        }
        if (value) {
            // Reset the spinner if no result arrives in time
            spinnerJob = lifecycleScope.launch {
                // After 7500 ms without a result the spinner is reset. withStarted postpones the
                // reset until the activity is at least started, and the isActive check skips it if
                // the job was cancelled meanwhile.
                delay(7500)
                withStarted {
                    if (isActive) {
                        setPurchaseInProgress(false)
                    }
                }
            }
        }
    }

    private fun showPlanTerms(clear: Boolean) {
        // True selects the subscription terms and false selects the lifetime terms.
        if (clear) {
            b.termsTextView.text = htmlText(AppConfig.billingConfig().subscriptionTermsRes())
        } else {
            b.termsTextView.text = htmlText(AppConfig.billingConfig().lifetimeTermsRes())
        }
    }

    companion object {
        /**
         * Read once in onCreate and then cleared, so selectPlan must be called before the activity
         * is created to affect the initial selection.
         */
        private var requestedPlan: String? = null

        fun selectPlan(s: String?) {
            requestedPlan = s
        }
    }
}
