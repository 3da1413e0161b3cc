/*
 * Wraps the single BillingRepository created by init and derives ownership answers from its owned
 * products. Observers get LiveData mapped from ownedProductsLive, and one-off checks use getters
 * that read ownedProducts. The companion checks read the nullable catalog, so before init they
 * return false instead of throwing; instance, get and getInstance without an application throw
 * IllegalStateException. The fixed products list is handed to the repository at creation, and the
 * same list drives the lifetime and subscription id checks.
 */
package billing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.android.billingclient.api.ProductDetails

/**
 * What the user owns, read from the one [BillingRepository] (Google Play Billing). Premium is a
 * lifetime purchase or a subscription; the ad-removal product only removes ads. Until Play reports
 * a purchase, nothing is owned and every check is false.
 */
class ProductCatalog private constructor(val billingRepository: BillingRepository) {

    /** The owned products, after each purchase query or purchase. */
    val purchasesLive: LiveData<List<ProductItem>> = billingRepository.ownedProductsLive

    /** The ids of the owned products. */
    val purchasedProducts: LiveData<List<String>> = purchasesLive.map { ProductListUtilsKt.toProductIds(it) }

    /**
     * Re-evaluates containsPremium for each new owned list: [ad_removal_v1] gives false, while
     * [widget] gives true.
     */
    val premiumLive: LiveData<Boolean> = purchasesLive.map { containsPremium(it) }

    /**
     * Reads ownedProducts at call time instead of observing it; isPremium and the instance
     * hasActiveSubscription both return this same value.
     */
    val isPro: Boolean
        get() = containsPremium(billingRepository.ownedProducts)

    fun isPremium(): Boolean = isPro

    /** Premium is active, bought for life or as a subscription: the screens' "premium" checks. */
    fun hasActiveSubscription(): Boolean = isPro

    fun getProductDetails(productId: String): ProductDetails? = billingRepository.findProductDetails(productId)

    /** Asks Play again for the owned products (after a restore, or when premium looks stale). */
    fun refresh() = billingRepository.refreshPurchases()

    fun refreshPremium() = refresh()

    /** Reminders and the other premium features: on while premium is owned. */
    class SubscriptionState {
        // Reads the companion's catalog on every call, so it returns false before init and needs
        // no catalog reference of its own.
        fun isActive(): Boolean = catalog?.isPro == true
    }

    companion object {
        /**
         * The products this app sells, as app.premium.LiteProductConfig lists them (AppConfigFactory
         * picks that flavor for the package prefix "com.melnetec.todolist").
         */
        private val products = listOf(
            ProductItem("premium_sub", ProductType.getSubscription()),
            ProductItem("premium_lifetime_v2", ProductType.getOneTime()),
            ProductItem("ad_removal_v1", ProductType.getOneTime()),
            ProductItem("widget", ProductType.getOneTime()),
            ProductItem("premium_lifetime_v1", ProductType.getOneTime())
        )
        /**
         * Excluded by containsPremium and hasLifetimePurchase, and passed to the repository when
         * init creates it.
         */
        private const val AD_REMOVAL_ID = "ad_removal_v1"

        /**
         * Null until init runs; the companion's boolean checks treat null as nothing owned.
         */
        private var catalog: ProductCatalog? = null

        @JvmField
        val subscriptionState = SubscriptionState()

        /** Creates the catalog and its repository once, and connects to Play for the owned products. */
        @Synchronized
        fun init(application: Application) {
            // The null check makes init run once. Later calls, including every
            // getInstance(application), keep the first repository and skip the refresh.
            if (catalog == null) {
                catalog = ProductCatalog(BillingRepository(application, products, AD_REMOVAL_ID))
                catalog!!.billingRepository.refreshPurchases()
            }
        }

        val instance: ProductCatalog
            get() = checkNotNull(catalog) { "ProductCatalog.init was not called" }

        /**
         * With an application, it initialises first if needed; with none, it works only after an
         * earlier init.
         */
        fun getInstance(application: Application? = null): ProductCatalog {
            if (application != null) init(application)
            return instance
        }

        /**
         * get and getBillingRepository return the same repository and throw before init.
         */
        fun get(): BillingRepository = instance.billingRepository

        fun getBillingRepository(): BillingRepository = get()

        /** A subscription is owned: Settings' "Manage subscription" row. */
        fun hasActiveSubscription(): Boolean =
            catalog?.billingRepository?.ownedProducts?.any { it.productType == ProductType.getSubscription() } == true

        /** Premium or ad removal: either one means no ads. */
        fun hasPremium(): Boolean = catalog?.let { it.isPro || it.billingRepository.hasAdRemoval } == true

        /**
         * Counts one-time ids from products other than ad removal; ids missing from products never
         * match. For example, [widget] gives true, [ad_removal_v1] gives false, and [] gives
         * false.
         */
        fun hasLifetimePurchase(productIds: List<String>): Boolean = productIds.any { id ->
            id != AD_REMOVAL_ID && products.any { it.productId == id && it.productType == ProductType.getOneTime() }
        }

        /**
         * premium_sub is the only subscription in products, so this returns true exactly when that
         * id is present.
         */
        fun hasSubscriptionPurchase(productIds: List<String>): Boolean = productIds.any { id ->
            products.any { it.productId == id && it.productType == ProductType.getSubscription() }
        }

        /** A premium product is any owned product except the ad-removal one. */
        fun containsPremium(items: List<ProductItem>): Boolean = items.any { it.productId != AD_REMOVAL_ID }

        /** The subscription that the store's subscription page opens on. */
        fun defaultProductId(): String =
            products.first { it.productType == ProductType.getSubscription() }.productId
    }
}
