/*
 * Wraps one BillingClient. connect starts at most one connection at a time. When setup finishes,
 * the owned products are queried, along with any product query that was waiting for the
 * connection. The async answers fill two synchronized maps keyed by product id, one for product
 * details and one for owned products. Every result is handed to a LiveData through postValue, so
 * observers receive it on the main thread whichever thread Play called back on. Owned ids are
 * written to private preferences after each update and read back in the constructor, so
 * getHasAdRemoval can answer before the first query returns.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The app's link to Google Play Billing: keeps the BillingClient connected on demand, the details of
 * the products the app sells and the products the user owns.
 * <ul>
 * <li>getConnectedLive: the connection state after each connect attempt.</li>
 * <li>getPurchasesLive: the product details known, after each product query answers (the dialogs
 * and the plan screen wait on it).</li>
 * <li>getProductsLive: a purchase just made through the purchase flow; it holds no value before.</li>
 * <li>getOwnedProductsLive: the products the user owns, after each purchase query or purchase, or
 * after the first connection that fails.</li>
 * </ul>
 * Nothing is owned until Play reports a purchase, through the purchases query or
 * {@link #onPurchasesUpdated}. What Play last reported is kept in the private "billing"
 * preferences (the backup writes out only the default ones), so a process that an alarm or the
 * widget starts knows it before Play answers.
 */
public final class BillingRepository implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Built with this object as the purchases listener, so purchase-flow results arrive in
     * onPurchasesUpdated.
     */
    private final BillingClient billingClient;
    /**
     * The catalogue of sellable products. It decides which ids are queried and supplies a
     * product's type in typeOf.
     */
    private final List<ProductItem> products;
    private final String adRemovalProductId;

    /**
     * Holds no value until the first connection attempt finishes.
     */
    private final MutableLiveData<Boolean> connectedLive = new MutableLiveData<>();
    private final MutableLiveData<List<ProductDetails>> purchasesLive = new MutableLiveData<>();
    private final MutableLiveData<List<ProductItem>> productsLive = new MutableLiveData<>();
    private final MutableLiveData<List<ProductItem>> ownedProductsLive = new MutableLiveData<>();

    /**
     * Filled only by successful detail queries and never cleared, so details from earlier answers
     * survive later failed queries.
     */
    private final Map<String, ProductDetails> productDetails = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Owned products by product id, in the order Play reported them. */
    private final Map<String, ProductItem> ownedProducts = Collections.synchronizedMap(new LinkedHashMap<>());
    /** What Play last reported as owned, for a process that starts before Play answers. */
    private final SharedPreferences saved;

    /**
     * Stops a second startConnection while one is in flight. Both the setup callback and the
     * disconnect callback clear it.
     */
    private boolean connecting;
    /** Product detail queries sent and not answered yet. */
    private int pendingProductQueries;
    /**
     * Set by queryProducts while the client is not ready. A successful setup clears it and runs
     * the query. A failed setup leaves it set for the next connect.
     */
    private boolean queryProductsWhenConnected;

    /**
     * Uses the application context, so the client holds no activity. Pending one-time purchases
     * are enabled, and handlePurchases skips them until they reach PURCHASED.
     */
    public BillingRepository(Context context, List<ProductItem> products, String adRemovalProductId) {
        this.products = products;
        this.adRemovalProductId = adRemovalProductId;
        this.billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        this.saved = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
        // Restores the ids saved by postOwnedProducts. Each id takes its type from the products
        // list, or one-time for an id not in that list.
        for (String productId : saved.getStringSet("owned_products", Collections.emptySet())) {
            ownedProducts.put(productId, new ProductItem(productId, typeOf(productId)));
        }
    }

    public LiveData<Boolean> getConnectedLive() {
        return connectedLive;
    }

    public LiveData<List<ProductDetails>> getPurchasesLive() {
        return purchasesLive;
    }

    public LiveData<List<ProductItem>> getProductsLive() {
        return productsLive;
    }

    public LiveData<List<ProductItem>> getOwnedProductsLive() {
        return ownedProductsLive;
    }

    /**
     * The copy is made under the map's lock, because iterating a synchronizedMap's view requires
     * holding its monitor.
     */
    public List<ProductItem> getOwnedProducts() {
        synchronized (ownedProducts) {
            return new ArrayList<>(ownedProducts.values());
        }
    }

    public List<ProductItem> getProducts() {
        return products;
    }

    public boolean isClientReady() {
        return billingClient.isReady();
    }

    /** True once the user owns the ad-removal product. */
    public boolean getHasAdRemoval() {
        return ownedProducts.containsKey(adRemovalProductId);
    }

    /**
     * Example: three products with details known for two gives false; an empty products list gives
     * true.
     */
    public boolean hasAllProductDetails() {
        for (ProductItem product : products) {
            if (!productDetails.containsKey(product.getProductId())) {
                return false;
            }
        }
        return true;
    }

    /** While product queries are still out, their partial answers are not final. */
    public boolean shouldSkipProductUpdate() {
        return pendingProductQueries > 0;
    }

    public ProductDetails findProductDetails(String productId) {
        return productDetails.get(productId);
    }

    /** Starts the connection if needed; once connected, the owned products are queried again. */
    public void refreshPurchases() {
        // When the client is not ready, a successful connect queries the purchases in
        // onBillingSetupFinished; a connect already running is not started twice.
        if (billingClient.isReady()) {
            queryPurchases();
        } else {
            connect();
        }
    }

    public void ensureProductsQueried() {
        // Skips when every detail is known or a query is still out, so repeated calls send at most
        // one round.
        if (!hasAllProductDetails() && pendingProductQueries == 0) {
            queryProducts();
        }
    }

    public void queryProducts() {
        if (!billingClient.isReady()) {
            // Waiting dialogs get the details known so far, then the query runs once connected.
            queryProductsWhenConnected = true;
            // Posts a snapshot of the details known so far, which may be empty, so waiting screens
            // get an answer before the connection exists.
            purchasesLive.postValue(new ArrayList<>(productDetails.values()));
            connect();
            return;
        }
        // One query per Play product type. queryProductDetails returns before counting when no
        // product has that type, so pendingProductQueries counts only the queries actually sent.
        queryProductDetails(BillingClient.ProductType.INAPP, ProductType.getOneTime());
        queryProductDetails(BillingClient.ProductType.SUBS, ProductType.getSubscription());
    }

    /**
     * Opens Play's purchase sheet for productId; a subscription needs its base plan and, if given,
     * the offer tagged offerTag. Returns the response code, or null when the product details are
     * not known.
     */
    public Integer launchBillingFlow(Activity activity, String productId, String basePlanId, String offerTag) {
        // A null id, or details not queried yet, gives null rather than a response code, which
        // lets callers tell that case apart.
        ProductDetails details = productId == null ? null : findProductDetails(productId);
        if (details == null) {
            return null;
        }
        BillingFlowParams.ProductDetailsParams.Builder params =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
        // Without a base plan, no offer token is set, as for a one-time product.
        if (basePlanId != null) {
            ProductDetails.SubscriptionOfferDetails offer = offerTag != null
                    ? ProductDetailsExtKt.findOffer(details, basePlanId, offerTag)
                    : ProductDetailsExtKt.findBasePlanOffer(details, basePlanId);
            if (offer == null) {
                // A base plan or offer missing from the details is reported as ITEM_UNAVAILABLE
                // without opening the sheet.
                return BillingClient.BillingResponseCode.ITEM_UNAVAILABLE;
            }
            params.setOfferToken(offer.getOfferToken());
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params.build()))
                .build();
        // This code only says whether the sheet opened; the purchase itself arrives later in
        // onPurchasesUpdated.
        return billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
    }

    private void connect() {
        if (connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Cleared first, so that any later call to connect can start a new attempt.
        connecting = false;
        boolean connected = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        connectedLive.postValue(connected);
        if (connected) {
            // Owned products are queried again on every successful connect, reconnects included.
            queryPurchases();
            if (queryProductsWhenConnected) {
                queryProductsWhenConnected = false;
                queryProducts();
            }
        } else if (ownedProductsLive.getValue() == null) {
            // Play cannot be reached: nothing is owned, and the screens waiting on it know so now.
            ownedProductsLive.postValue(getOwnedProducts());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only records the state. No reconnect starts here; the next refreshPurchases or
        // queryProducts starts one.
        connecting = false;
        connectedLive.postValue(false);
    }

    private void queryProductDetails(String billingType, ProductType type) {
        List<QueryProductDetailsParams.Product> query = new ArrayList<>();
        for (ProductItem product : products) {
            // Example: with two one-time products and no subscriptions, the INAPP query lists both
            // ids and the SUBS call returns without counting.
            if (product.getProductType().equals(type)) {
                query.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.getProductId())
                        .setProductType(billingType)
                        .build());
            }
        }
        if (query.isEmpty()) {
            return;
        }
        // Counted before the async call, so shouldSkipProductUpdate stays true until the answer
        // arrives.
        pendingProductQueries++;
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(query).build(),
                (result, detailsList) -> {
                    // A failed or null answer adds nothing, but the counter still drops and the
                    // known details are still posted, so no waiting screen is left without a
                    // value.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                        for (ProductDetails details : detailsList) {
                            productDetails.put(details.getProductId(), details);
                        }
                    }
                    pendingProductQueries--;
                    // Posted after every answer, including the first of two while the other may
                    // still be out; shouldSkipProductUpdate tells observers which case they are
                    // in.
                    purchasesLive.postValue(new ArrayList<>(productDetails.values()));
                });
    }

    private void queryPurchases() {
        queryPurchases(BillingClient.ProductType.INAPP, ProductType.getOneTime());
        queryPurchases(BillingClient.ProductType.SUBS, ProductType.getSubscription());
    }

    /** Replaces the owned products of one type by what Play reports. */
    private void queryPurchases(String billingType, ProductType type) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(billingType).build(),
                (result, purchases) -> {
                    // A failed query leaves both the owned map and the saved set as they were.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    synchronized (ownedProducts) {
                        // Removes only this type's entries, so the other type's separately
                        // answered query is not wiped. handlePurchases puts back every purchase
                        // Play still reports.
                        ownedProducts.values().removeIf(item -> item.getProductType().equals(type));
                    }
                    handlePurchases(purchases, type);
                    // Saves and posts after each of the two type queries, so one refresh can
                    // produce two owned-list updates.
                    postOwnedProducts();
                });
    }

    /** The listener Play calls when the purchase flow ends or a purchase changes. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a null list, changes nothing, and productsLive gets no
        // value.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        // With a null type, each product's type comes from the products list.
        List<ProductItem> bought = handlePurchases(purchases, null);
        postOwnedProducts();
        // An update holding only pending purchases still saves and posts the owned list, but
        // leaves productsLive untouched.
        if (!bought.isEmpty()) {
            productsLive.postValue(bought);
        }
    }

    /** Keeps what Play reported as owned and tells the screens. */
    private void postOwnedProducts() {
        // Stores a sorted TreeSet copy of the ids; apply writes it to disk asynchronously.
        saved.edit().putStringSet("owned_products", new TreeSet<>(ownedProducts.keySet())).apply();
        ownedProductsLive.postValue(getOwnedProducts());
    }

    /**
     * Adds the purchased products of the list to the owned ones (a pending purchase owns nothing
     * yet) and acknowledges new purchases. A null type is looked up in the product list.
     */
    private List<ProductItem> handlePurchases(List<Purchase> purchases, ProductType type) {
        List<ProductItem> bought = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            for (String productId : purchase.getProducts()) {
                // One purchase can hold several product ids, and each one is owned and reported
                // separately.
                ProductItem item = new ProductItem(productId, type != null ? type : typeOf(productId));
                ownedProducts.put(productId, item);
                bought.add(item);
            }
            // Acknowledged only while connected, and the acknowledge result is ignored. An
            // unacknowledged purchase comes back in the next purchases query, which tries again.
            if (!purchase.isAcknowledged() && billingClient.isReady()) {
                billingClient.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        result -> { });
            }
        }
        return bought;
    }

    private ProductType typeOf(String productId) {
        for (ProductItem product : products) {
            if (product.getProductId().equals(productId)) {
                return product.getProductType();
            }
        }
        // An id that is not in the products list is treated as one-time.
        return ProductType.getOneTime();
    }
}
