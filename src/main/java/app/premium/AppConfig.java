/*
 * Abstract per-build configuration: subclasses supply resource ids, package name, ad ids, schema
 * version and product lists, and the final methods here derive values from them. isPremium reads
 * the static ProductCatalog.subscriptionState, so the premium and full-access answers follow
 * billing state shared across the app rather than anything stored in the config. The task-size
 * flag depends on the package name that a subclass reports.
 */
package app.premium;

import billing.ProductCatalog;
import billing.ProductItem;


import kotlin.jvm.internal.Intrinsics;

import androidx.room.migration.Migration;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AppConfig {

    public abstract int getTitleRes();
    public abstract int getSchemaVersion();
    public abstract int getIconRes();
    public abstract int getNameRes();
    public abstract int getDescriptionRes();
    public abstract ProductItem getDefaultProduct();
    public abstract String getPackageName();
    public abstract String getAdMobAppId();
    public abstract String getAdMobAppIdAlt();
    public abstract String getBuildVersion();
    public abstract boolean isFullVersion();
    public abstract String getSdkVersion();
    public abstract List<ProductItem> getLifetimeProducts();
    public abstract List<ProductItem> getAdditionalProducts();
    public abstract List<ProductItem> getSubscriptionProducts();


    public final List<ProductItem> getAllProducts() {
        // Builds a new list with the lifetime products first, then the subscription products;
        // getAdditionalProducts is not included. For FullProductConfig that gives 3 + 11 = 14
        // items.
        return CollectionsKt.plus(getLifetimeProducts(), getSubscriptionProducts());
    }

    /** The application id of the running flavor. */
    public final String getApplicationId() {
        return getPackageName();
    }

    public final boolean getNotificationsEnabled() {
        return true;
    }

    /** The main screens have no bottom navigation bar. */
    public final boolean getHasBottomNavigation() {
        return false;
    }

    public final String getBannerAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    public final String getInterstitialAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    /** Premium comes from an active premium purchase. */
    public final boolean isPremium() {
        // Read on each call, so the answer changes whenever the shared subscription state changes.
        return ProductCatalog.subscriptionState.isActive();
    }

    public final boolean hasFullAccess() {
        return isPremium();
    }

    public final boolean usesUpgradeBanner() {
        return isFullVersion();
    }

    /** The schema's migrations; the database has none yet. */
    public final List<Migration> getMigrations() {
        return CollectionsKt.emptyList();
    }

    /** Task sizes (big, medium, little) belong to the 1-3-5 list of this package. */
    public final boolean isTaskSizeEnabled() {
        return isCurrentPackage();
    }

    public final boolean isCurrentPackage() {
        // Exact, case-sensitive match; FullProductConfig reports this id and gets true, while
        // LiteProductConfig does not.
        return Intrinsics.areEqual(getPackageName(), "com.garravo.todolist135");
    }
}
