/*
 * Lets tests buy premium and reset the catalog as a fresh process would. A purchase goes straight
 * into the repository's purchase listener with an OK result. Forgetting clears the catalog's
 * static field by reflection.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** The tests' own premium purchase, and the once-a-process catalog forgotten as a new process starts. */
object TestPurchases {

    /** On the path Play's purchase listener takes. */
    fun buyPremium(productId: String = "premium_sub") {
        val purchase = Purchase(
            """{"productId":"$productId","purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""", "signature")
        ProductCatalog.get().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
    }

    /**
     * Nulls the private static field catalog, so the next init builds a new catalog. Throws
     * NoSuchFieldException if no field has that name.
     */
    fun forgetCatalog() = ProductCatalog::class.java.getDeclaredField("catalog").run { isAccessible = true; set(null, null) }
}
