/*
 * A ViewModel front for the shared ProductCatalog. It exposes the catalog's premium flag and its
 * repository's connection and product-detail LiveData. Static mappers turn the catalog's
 * purchased-item list into booleans. Beyond the catalog reference and one de-duplicated detail
 * stream it keeps no state, and all queries go through the repository.
 */
package billing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import kotlin.Unit;

/**
 * The billing state a screen observes: premium, the Play connection and the product details, all
 * from the ProductCatalog's repository.
 */
public final class BillingViewModel extends AndroidViewModel {

    private final ProductCatalog catalog;

    /** This view model's own view of the catalog's product details, so every screen can observe it. */
    private final LiveData<List<ProductDetails>> productDetails;

    public BillingViewModel(Application application) {
        super(application);
        this.catalog = ProductCatalog.Companion.getInstance(application);
        // distinctUntilChanged drops a posted list that equals the previous one by List.equals, so
        // repeated identical answers do not notify observers again.
        this.productDetails = Transformations.distinctUntilChanged(catalog.getBillingRepository().getPurchasesLive());
    }

    public LiveData<Boolean> getIsPremium() {
        return catalog.getPremiumLive();
    }

    public LiveData<Boolean> getBillingConnected() {
        return catalog.getBillingRepository().getConnectedLive();
    }

    public LiveData<List<ProductDetails>> getProductDetails() {
        return productDetails;
    }

    /** Connected to Play with every product's details loaded. */
    public boolean isBillingSetUp() {
        BillingRepository repository = catalog.getBillingRepository();
        // False while disconnected, even when details from an earlier connection are still cached.
        return repository.isClientReady() && repository.hasAllProductDetails();
    }

    /**
     * Asks Play again for the owned products while connected. Not connected, it does nothing: the
     * main screens call it on every connection result, and a reconnect from here would fail and
     * call it again without end when Play cannot be reached.
     */
    public void queryPurchases() {
        BillingRepository repository = catalog.getBillingRepository();
        if (repository.isClientReady()) {
            repository.refreshPurchases();
        }
    }

    public static LiveData<Boolean> mapSubscriptionsLive(BillingViewModel viewModel) {
        // Example: a list holding any subscription-type item maps to true, and an empty list maps
        // to false.
        return Transformations.map(viewModel.catalog.getPurchasesLive(), list -> checkSubscriptions(viewModel, list));
    }

    public static LiveData<Boolean> mapInAppLive(BillingViewModel viewModel) {
        return Transformations.map(viewModel.catalog.getPurchasesLive(), list -> {
            for (ProductItem item : list) {
                // Each one-time item is checked on its own, as a one-element list passed to
                // containsPremium.
                if (item.getProductType().equals(ProductType.getOneTime()) && ProductCatalog.Companion.containsPremium(java.util.Collections.singletonList(item))) {
                    return true;
                }
            }
            return false;
        });
    }

    public static Boolean checkSubscriptions(BillingViewModel viewModel, List<ProductItem> list) {
        for (ProductItem item : list) {
            if (item.getProductType().equals(ProductType.getSubscription())) {
                return true;
            }
        }
        return false;
    }

    /** Observers that only keep a LiveData active. */
    public static Unit discardFlag(Boolean flag) {
        // Returns Unit and ignores its argument, so it fits where a Kotlin (T) -> Unit observer is
        // expected.
        return Unit.INSTANCE;
    }

    public static Unit discardState(Boolean state) {
        return Unit.INSTANCE;
    }

    public static Unit discardList(List list) {
        return Unit.INSTANCE;
    }
}
