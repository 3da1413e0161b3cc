/*
 * Follows the product catalog from its first init, with no billing service answering, to a
 * purchase fed into the repository's onPurchasesUpdated. Before the purchase, every premium check
 * reads false and no product details exist. Afterwards, isPro and hasActiveSubscription read true.
 * The main looper is idled after init and after the purchase, so posted work has run before the
 * checks.
 */
package billing

import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingRepositoryTest {

    /** The catalog is made once a process: the next test class starts with nothing owned. */
    @After
    fun forgetThePurchase() = TestPurchases.forgetCatalog()

    @Test
    fun startsUnpaidUntilAPurchaseArrives() {
        // As BaseThemedActivity.onCreate does: the catalog connects to Play, which does not answer here.
        ProductCatalog.init(RuntimeEnvironment.getApplication() as Application)
        // Runs whatever init posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        val catalog = ProductCatalog.instance
        val repository = ProductCatalog.get()

        assertEquals(false, repository.connectedLive.value)
        assertFalse(repository.isClientReady)
        assertFalse(repository.hasAllProductDetails())
        // No product details were ever fetched, so a lookup by id gives null.
        assertEquals(null, repository.findProductDetails("premium_sub"))
        assertFalse(catalog.isPro)
        assertFalse(catalog.hasActiveSubscription())
        assertFalse(repository.hasAdRemoval)
        assertFalse(ProductCatalog.subscriptionState.isActive())

        // The test's own call, on the path Play's purchase listener takes.
        val purchase = Purchase(
            """{"orderId":"GPA.test","packageName":"com.melnetec.todolistbase","productId":"premium_sub",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""",
            "signature"
        )
        // The purchase JSON names premium_sub, the same id that the subscription checks below
        // depend on.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        repository.onPurchasesUpdated(ok, listOf(purchase))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(catalog.isPro)
        assertTrue(catalog.hasActiveSubscription())
    }
}
