/*
 * Plan picker. Five plan views share one click listener that tracks the selected view, the FAB
 * label and the SKU, and each SKU comes from Catalog's regular or alternate product depending on
 * PricingExperiment flags. Observers on the view model's connection state and product list retry,
 * query, show error dialogs and fill each plan with its price. A FAB tap marks a purchase as
 * pending, and only then does startPendingPurchase launch billing for the selected SKU. When the
 * subscription turns on, the next onResume returns RESULT_OK and closes the screen.
 */
package com.garravo.todolist135.activity

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.garravo.todolist135.R
import com.garravo.todolist135.ViewIds
import com.garravo.todolist135.billing.Catalog
import com.garravo.todolist135.billing.ConnectionErrorDialog
import com.garravo.todolist135.billing.PriceFormatter
import com.garravo.todolist135.billing.ProductErrorDialog
import com.garravo.todolist135.experiment.PricingExperiment
import com.garravo.todolist135.view.premium.SubscriptionPlanInfoView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import common.ui.ext.onClick
import common.ui.ext.text.TextHelper

class SubscriptionsActivity : PremiumBaseActivity(allowReconnect = true), View.OnClickListener {

    /**
     * Set once the content container's bottom margin has been matched to the bottom bar.
     */
    var isLayoutSettled = false
    /**
     * The plan view currently marked selected. A second click on it is ignored.
     */
    var selectedPlan: View? = null
    /**
     * The SKU of the selected plan, passed to launchBillingFlow. The click made in onCreate sets
     * it before any purchase can start.
     */
    private var selectedSku: String? = null
    /**
     * Set only by the FAB and cleared by startPendingPurchase, so billing launches only after a
     * FAB tap.
     */
    private var purchasePending = false
    /**
     * False until the first connectionState emission is handled. The first disconnect then
     * retries, and later ones show an error dialog.
     */
    private var connectionHandled = false
    /**
     * Same first-time-versus-later rule as connectionHandled, applied to loaded product emissions.
     */
    private var productsHandled = false
    /**
     * Set by onSubscriptionStateChanged and acted on in onResume.
     */
    private var finishOnResume = false

    override fun onClick(view: View?) {
        // Returning early keeps the label and SKU unchanged on a repeat click.
        if (view == selectedPlan) {
            return
        }

        // A view with any other id keeps the current label and SKU but still becomes the selected
        // view.
        when (view?.id) {
            R.id.oneMonthPlanView -> {
                findViewById<ExtendedFloatingActionButton>(ViewIds.fab).text = "  Start 1 Month Plan"
                selectedSku = oneMonthSku()
            }
            R.id.threeMonthPlanView -> {
                findViewById<ExtendedFloatingActionButton>(ViewIds.fab).text = "  Start 3 Month Plan"
                selectedSku = threeMonthSku()
            }
            R.id.sixMonthPlanView -> {
                findViewById<ExtendedFloatingActionButton>(ViewIds.fab).text = "  Start 6 Month Plan"
                selectedSku = sixMonthSku()
            }
            R.id.yearlyPlanView -> {
                findViewById<ExtendedFloatingActionButton>(ViewIds.fab).text = "  Start Yearly Plan"
                selectedSku = yearlySku()
            }
            R.id.lifetimePlanView -> {
                findViewById<ExtendedFloatingActionButton>(ViewIds.fab).text = "  Get Lifetime Plan"
                selectedSku = lifetimeSku()
            }
        }

        // Clear the old selection before marking the new view, so only one plan stays selected.
        selectedPlan?.isSelected = false

        selectedPlan = view

        view?.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscriptions)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))

        findViewById<SubscriptionPlanInfoView>(ViewIds.oneMonthPlanView).setOnClickListener(this)
        findViewById<SubscriptionPlanInfoView>(ViewIds.threeMonthPlanView).setOnClickListener(this)
        findViewById<SubscriptionPlanInfoView>(ViewIds.sixMonthPlanView).setOnClickListener(this)
        findViewById<SubscriptionPlanInfoView>(ViewIds.yearlyPlanView).setOnClickListener(this)
        findViewById<SubscriptionPlanInfoView>(ViewIds.lifetimePlanView).setOnClickListener(this)

        // Preselecting the one-month plan sets the FAB label and selectedSku from the start.
        findViewById<SubscriptionPlanInfoView>(ViewIds.oneMonthPlanView).performClick()

        findViewById<ExtendedFloatingActionButton>(ViewIds.fab).onClick {
            // The flag has to be set before onUpgradeClicked so that startPendingPurchase finds
            // it.
            purchasePending = true
            onUpgradeClicked()
        }

        findViewById<View>(ViewIds.bottomAppBarDivider).setBackgroundColor(
            TextHelper.resolveColor(this, R.attr.bottomBarBorderColor)
        )

        findViewById<LinearLayout>(ViewIds.bottomAppBarContent).setBackgroundColor(
            TextHelper.resolveColor(this, android.R.attr.windowBackground)
        )

        findViewById<TextView>(ViewIds.subscriptionsFinePrint).apply {
            setTextColor(TextHelper.resolveColor(this@SubscriptionsActivity, R.attr.textColorSemiMuted))
            text = TextHelper.linkify(getString(R.string.subscriptions_fine_print))
            // LinkMovementMethod makes the linkified spans respond to taps, and the link color
            // reuses the text colors.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(textColors)
        }

        // Registered after all views are found, since populatePlanViews looks them up on every
        // product emission.
        observeBillingState()
        observeLayoutChanges()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        if (finishOnResume) {
            // Returns the activity's own intent with RESULT_OK to the caller, which for request
            // 100 closes the upgrade screen too.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.v(true)
        supportActionBar?.u(true)
    }

    private fun observeBillingState() {
        viewModel.apply {
            // Decision per emission: the first disconnect calls reconnect. A later disconnect
            // without a subscription shows ConnectionErrorDialog. A connection with no
            // subscription and no pending purchase queries purchases. Every other case does
            // nothing, and any emission marks the state as handled.
            connectionState.observe(this@SubscriptionsActivity) { isConnected ->
                if (!isConnected && !connectionHandled) {
                    reconnect()
                } else if (!isConnected && connectionHandled && !isSubscribed) {
                    ConnectionErrorDialog.show(supportFragmentManager)
                } else if (isConnected && !isSubscribed && !hasPendingPurchase) {
                    queryPurchases()
                }
                connectionHandled = true
            }
            products.observe(this@SubscriptionsActivity) {
                // Runs on every emission, even before products load, so titles and visibility are
                // always set.
                populatePlanViews()
                // Returning here leaves productsHandled false, so the first loaded emission still
                // counts as the first.
                if (!areProductsLoaded) {
                    return@observe
                }
                // The first loaded emission without a subscription queries products. Later ones
                // without a subscription or pending purchase show ProductErrorDialog.
                if (!isSubscribed && !productsHandled) {
                    queryProducts()
                } else if (!isSubscribed && productsHandled && !hasPendingPurchase) {
                    ProductErrorDialog.show(supportFragmentManager)
                }
                productsHandled = true
            }
        }
    }

    private fun observeLayoutChanges() {
        findViewById<CoordinatorLayout>(ViewIds.rootLayout).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                // The listener removes itself on its first call, so the margin is applied after a
                // single layout pass.
                v.removeOnLayoutChangeListener(this)
                if (!isLayoutSettled) {
                    findViewById<LinearLayout>(ViewIds.rootContentContainer).also {
                        // The cast requires the container to be a direct child of the
                        // CoordinatorLayout, otherwise it throws.
                        val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
                        // The margin equals the bottom bar's height, so content ends above the
                        // bar. For example, a 120px bar gives a 120px margin.
                        layoutParams.bottomMargin = findViewById<BottomAppBar>(ViewIds.bottomAppBar).height
                        it.layoutParams = layoutParams
                    }
                    isLayoutSettled = true
                }
            }
        })
    }

    private fun lifetimeSku(): String {
        // The lifetime plan follows isLifetimeVariant, while the other four plans follow
        // isAltPricing.
        return if (PricingExperiment.isLifetimeVariant) {
            Catalog.lifetimeAlt().sku
        } else {
            Catalog.lifetime().sku
        }
    }

    private fun oneMonthSku(): String {
        // For example, with isAltPricing true this returns oneMonthAlt's SKU, otherwise
        // oneMonth's.
        return if (PricingExperiment.isAltPricing) {
            Catalog.oneMonthAlt().sku
        } else {
            Catalog.oneMonth().sku
        }
    }

    private fun sixMonthSku(): String {
        return if (PricingExperiment.isAltPricing) {
            Catalog.sixMonthAlt().sku
        } else {
            Catalog.sixMonth().sku
        }
    }

    private fun threeMonthSku(): String {
        return if (PricingExperiment.isAltPricing) {
            Catalog.threeMonthAlt().sku
        } else {
            Catalog.threeMonth().sku
        }
    }

    private fun yearlySku(): String {
        return if (PricingExperiment.isAltPricing) {
            Catalog.yearlyAlt().sku
        } else {
            Catalog.yearly().sku
        }
    }

    override fun onSubscriptionStateChanged(subscribed: Boolean) {
        // True only when the new value is subscribed and differs from isSubscribed. false→true
        // gives true, true→true gives false, and any unsubscribed call gives false. Each call
        // overwrites the flag.
        finishOnResume = isSubscribed != subscribed && subscribed
    }

    override fun startPendingPurchase() {
        if (purchasePending) {
            // The SKU and the result of launchBillingFlow are both handed to handlePurchaseResult.
            handlePurchaseResult(
                selectedSku,
                viewModel.launchBillingFlow(this@SubscriptionsActivity, selectedSku)
            )
        }
        // Cleared on every call, so a later startPendingPurchase does nothing until the FAB is
        // tapped again.
        purchasePending = false
    }

    /**
     * Titles are always set. Cost and subtitle are set only when product details exist, so a
     * missing product leaves those fields as they were.
     */
    private fun populatePlanViews() {
        findViewById<SubscriptionPlanInfoView>(ViewIds.oneMonthPlanView).title = "1 Month Plan"
        viewModel.getProductDetails(oneMonthSku())?.also { skuDetails ->
            findViewById<SubscriptionPlanInfoView>(ViewIds.oneMonthPlanView).cost = skuDetails.b()
            findViewById<SubscriptionPlanInfoView>(ViewIds.oneMonthPlanView).costSubtitle = "per month"
        }

        findViewById<SubscriptionPlanInfoView>(ViewIds.threeMonthPlanView).title = "3 Month Plan"
        // Visibility is recomputed on every populate from the experiment flag.
        findViewById<SubscriptionPlanInfoView>(ViewIds.threeMonthPlanView).visibility = if (PricingExperiment.isThreeMonthShown) View.VISIBLE else View.GONE
        viewModel.getProductDetails(threeMonthSku())?.also { skuDetails ->
            findViewById<SubscriptionPlanInfoView>(ViewIds.threeMonthPlanView).cost = skuDetails.b()
            // The plan length in months (3 here, 6 and 12 below) is passed with the details to
            // build the per-month text.
            findViewById<SubscriptionPlanInfoView>(ViewIds.threeMonthPlanView).costSubtitle = "${PriceFormatter.perMonth(skuDetails, 3)} per month"
        }

        findViewById<SubscriptionPlanInfoView>(ViewIds.sixMonthPlanView).title = "6 Month Plan"
        findViewById<SubscriptionPlanInfoView>(ViewIds.sixMonthPlanView).visibility = if (PricingExperiment.isThreeMonthShown) View.VISIBLE else View.GONE
        viewModel.getProductDetails(sixMonthSku())?.also { skuDetails ->
            findViewById<SubscriptionPlanInfoView>(ViewIds.sixMonthPlanView).cost = skuDetails.b()
            findViewById<SubscriptionPlanInfoView>(ViewIds.sixMonthPlanView).costSubtitle = "${PriceFormatter.perMonth(skuDetails, 6)} per month"
        }


        findViewById<SubscriptionPlanInfoView>(ViewIds.yearlyPlanView).title = "Yearly Plan"
        viewModel.getProductDetails(yearlySku())?.also { skuDetails ->
            findViewById<SubscriptionPlanInfoView>(ViewIds.yearlyPlanView).cost = skuDetails.b()
            findViewById<SubscriptionPlanInfoView>(ViewIds.yearlyPlanView).costSubtitle = "${PriceFormatter.perMonth(skuDetails, 12)} per month"
            // The ribbons appear only once that plan's product details are available.
            findViewById<SubscriptionPlanInfoView>(ViewIds.yearlyPlanView).showRibbon("Most Popular", R.color.colorPrimary)
        }

        findViewById<SubscriptionPlanInfoView>(ViewIds.lifetimePlanView).title = "Lifetime Plan"
        viewModel.getProductDetails(lifetimeSku())?.also { skuDetails ->
            findViewById<SubscriptionPlanInfoView>(ViewIds.lifetimePlanView).cost = skuDetails.b()
            findViewById<SubscriptionPlanInfoView>(ViewIds.lifetimePlanView).costSubtitle = "one time payment"
            findViewById<SubscriptionPlanInfoView>(ViewIds.lifetimePlanView).showRibbon("Best Value", R.color.colorAccent)
        }
    }
}
