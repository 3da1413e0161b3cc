/*
 * Configuration for the build that reports the full package id. Its catalog is a set of static
 * ProductItem constants built once per class load. The instance lists and the static getters hand
 * out these same objects, so identity comparisons against them work. getAdditionalProducts is
 * separate from those lists and pulls from the FullProducts and SharedProducts singletons on each
 * call. The nested Companion only forwards to the static getters.
 */
package app.premium;

import billing.ProductItem;
import billing.ProductType;


import products.FullProducts;
import products.SharedProducts;

import app.res3.DrawableIds;
import app.res3.StringIds;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FullProductConfig extends AppConfig {

     /**
      * Static constants shared by every instance; the string is the product id and the type comes
      * from ProductType.Companion.
      */
     private static final ProductItem premiumSubMonthly = new ProductItem("premium_sub_monthly", ProductType.Companion.getSubscription());
     private static final ProductItem premiumSub3Month = new ProductItem("premium_sub_3_month", ProductType.Companion.getSubscription());
     private static final ProductItem premiumSub6Month = new ProductItem("premium_sub_6_month", ProductType.Companion.getSubscription());
     private static final ProductItem premiumSubYearly = new ProductItem("premium_sub_yearly", ProductType.Companion.getSubscription());
     private static final ProductItem premiumLifetime = new ProductItem("premium_lifetime", ProductType.Companion.getOneTime());
     private static final ProductItem sub1MonthV2 = new ProductItem("sub_1_month_v2", ProductType.Companion.getSubscription());
     private static final ProductItem sub3MonthV2 = new ProductItem("sub_3_month_v2", ProductType.Companion.getSubscription());
     private static final ProductItem sub6MonthV2 = new ProductItem("sub_6_month_v2", ProductType.Companion.getSubscription());
     private static final ProductItem subYearlyV2 = new ProductItem("sub_yearly_v2", ProductType.Companion.getSubscription());
     private static final ProductItem lifetimeV2 = new ProductItem("lifetime_v2", ProductType.Companion.getOneTime());
     private static final ProductItem premiumSub = new ProductItem("premium_sub", ProductType.Companion.getSubscription());
     private static final ProductItem adRemoval = new ProductItem("ad_removal_v1", ProductType.Companion.getOneTime());
     private static final ProductItem widget = new ProductItem("widget", ProductType.Companion.getOneTime());
     private static final ProductItem premium = new ProductItem("premium", ProductType.Companion.getOneTime());

    /**
     * Single instance; the private constructor makes this field the only way to reach the
     * forwarding getters.
     */
    public static final Companion Companion = new Companion();

    private final List<ProductItem> lifetimeProducts;
    private final List<ProductItem> subscriptionProducts;

    public FullProductConfig() {
        // Grouping follows the list, not ProductType: this list holds premium_sub, a subscription,
        // alongside two one-time items, lifetime_v2 and ad_removal_v1.
        lifetimeProducts = CollectionsKt.listOf(new ProductItem[]{premiumSub, lifetimeV2, adRemoval});
        // Eleven items in this order: four premium_sub_* subscriptions, four *_v2 subscriptions,
        // then three one-time items, widget, premium and premium_lifetime. getAllProducts appends
        // this list after the lifetime list.
        subscriptionProducts = CollectionsKt.listOf(new ProductItem[]{premiumSubMonthly, premiumSub3Month, premiumSub6Month, premiumSubYearly,
                sub1MonthV2, sub3MonthV2, sub6MonthV2, subYearlyV2,
                widget, premium, premiumLifetime
        });
    }

    @Override
    public ProductItem getDefaultProduct() {
        // Same static instance that getAdRemovalProduct returns.
        return adRemoval;
    }

    @Override
    public String getPackageName() {
        // Must equal the id that AppConfig.isCurrentPackage compares against, or the task-size
        // feature turns off.
        return "com.garravo.todolist135";
    }

    @Override
    public String getAdMobAppId() {
        return "ca-app-pub-0000000000000000~0000000000";
    }

    @Override
    public boolean isFullVersion() {
        // False here, so AppConfig.usesUpgradeBanner is false for this configuration.
        return false;
    }

    @Override
    public String getSdkVersion() {
        return "8.8.4";
    }

    @Override
    public List<ProductItem> getLifetimeProducts() {
        return lifetimeProducts;
    }

    @Override
    public List<ProductItem> getAdditionalProducts() {
        // Builds a new eight-item list on each call: five items from FullProducts, then three from
        // SharedProducts, in the order listed. None of them are in getAllProducts.
        ProductItem premiumWeeklySub = FullProducts.INSTANCE.getPremiumWeeklySub();
        ProductItem premiumQuarterSub = FullProducts.INSTANCE.getPremiumQuarterSub();
        ProductItem premiumHalfYearSub = FullProducts.INSTANCE.getPremiumHalfYearSub();
        ProductItem premiumYearlySub = FullProducts.INSTANCE.getPremiumYearlySub();
        ProductItem premiumLifetimeSub = FullProducts.INSTANCE.getPremiumLifetimeSub();

        ProductItem lifeTime = SharedProducts.INSTANCE.getLifeTime();
        ProductItem lucky = SharedProducts.INSTANCE.getLucky();
        ProductItem themeAndWidget = SharedProducts.INSTANCE.getThemeAndWidget();

        return CollectionsKt.listOf(new ProductItem[]{
                premiumWeeklySub,
                premiumQuarterSub,
                premiumHalfYearSub,
                premiumYearlySub,
                premiumLifetimeSub,
                lifeTime,
                lucky,
                themeAndWidget
        });
    }

    @Override
    public String getAdMobAppIdAlt() {
        return "ca-app-pub-0000000000000000~0000000000";
    }

    @Override
    public List<ProductItem> getSubscriptionProducts() {
        return subscriptionProducts;
    }

    @Override
    public int getTitleRes() {
        return DrawableIds.titleFull;
    }

    @Override
    public int getSchemaVersion() {
        // Database schema version reported for this configuration; LiteProductConfig reports 5.
        return 6;
    }

    @Override
    public int getIconRes() {
        return DrawableIds.iconFull;
    }

    @Override
    public int getNameRes() {
        return StringIds.nameFull;
    }

    @Override
    public int getDescriptionRes() {
         return StringIds.descriptionFull;
    }

    @Override
    public String getBuildVersion() {
        return "8.8.8";
    }

    /**
     * Forwards to the class's static getters, so FullProductConfig.Companion.getX() and
     * FullProductConfig.getX() return the same object.
     */
    public static final class Companion {

        private Companion() {
        }

        public final ProductItem getAdRemovalProduct() {
            return FullProductConfig.getAdRemovalProduct();
        }

        public final ProductItem getLifetimeProduct() {
            return FullProductConfig.getLifetimeProduct();
        }


        public final ProductItem getPremiumSubProduct() {
            return FullProductConfig.getPremiumSubProduct();
        }

    }

    public static final ProductItem getAdRemovalProduct() {
        return adRemoval;
    }

    public static final ProductItem getLifetimeProduct() {
        // The lifetime product exposed here is lifetime_v2, not premium_lifetime.
        return lifetimeV2;
    }

    public static final ProductItem getPremiumSubProduct() {
        return premiumSub;
    }
}
