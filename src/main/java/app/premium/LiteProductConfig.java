/*
 * Configuration chosen by AppConfigFactory for packages with the lite prefix. Like
 * FullProductConfig, it builds static ProductItem constants once and reuses the same objects in
 * its instance lists and static getters, and its nested Companion forwards to those getters. Its
 * catalog is smaller, and it reports its own resource ids, package name and schema version.
 */
package app.premium;

import billing.ProductItem;
import billing.ProductType;


import products.LiteProducts;
import products.SharedProducts;

import app.res3.DrawableIds;
import app.res3.StringIds;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LiteProductConfig extends AppConfig {

     private static final ProductItem premiumSub = new ProductItem("premium_sub", ProductType.Companion.getSubscription());
     private static final ProductItem premiumLifetimeV1 = new ProductItem("premium_lifetime_v1", ProductType.Companion.getOneTime());
     private static final ProductItem premiumLifetimeV2 = new ProductItem("premium_lifetime_v2", ProductType.Companion.getOneTime());
     private static final ProductItem adRemoval = new ProductItem("ad_removal_v1", ProductType.Companion.getOneTime());
     private static final ProductItem widget = new ProductItem("widget", ProductType.Companion.getOneTime());
    
    public static final Companion Companion = new Companion();

    private final List<ProductItem> lifetimeProducts;
    private final List<ProductItem> subscriptionProducts;

    public LiteProductConfig() {
        // Three items: premium_sub, a subscription, plus the one-time premium_lifetime_v2 and
        // ad_removal_v1.
        lifetimeProducts = CollectionsKt.listOf(new ProductItem[]{premiumSub, premiumLifetimeV2, adRemoval});
        // Both items here are one-time products; grouping follows the list, so getAllProducts
        // yields five items with these two last.
        subscriptionProducts = CollectionsKt.listOf(new ProductItem[]{widget, premiumLifetimeV1});
    }

    @Override
    public ProductItem getDefaultProduct() {
        return adRemoval;
    }

    @Override
    public String getPackageName() {
        // Not the id that AppConfig.isCurrentPackage checks, so task sizes are off for this
        // configuration.
        return "com.melnetec.todolist";
    }

    @Override
    public String getAdMobAppId() {
        return "ca-app-pub-0000000000000000~0000000000";
    }

    @Override
    public boolean isFullVersion() {
        // True here, so AppConfig.usesUpgradeBanner is true for this configuration.
        return true;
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
        // Builds a new four-item list on each call: one item from LiteProducts, then three from
        // SharedProducts; none of them appear in getAllProducts.
        ProductItem premiumLifetime = LiteProducts.INSTANCE.getPremiumLifetime();

        ProductItem lifeTime = SharedProducts.INSTANCE.getLifeTime();
        ProductItem lucky = SharedProducts.INSTANCE.getLucky();
        ProductItem themeAndWidget = SharedProducts.INSTANCE.getThemeAndWidget();

        return CollectionsKt.listOf(new ProductItem[]{premiumLifetime, lifeTime, lucky, themeAndWidget});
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
        return DrawableIds.titleLite;
    }

    @Override
    public int getSchemaVersion() {
        // Schema version for this configuration; FullProductConfig reports 6, and
        // AppConfig.getMigrations returns no migrations for either.
        return 5;
    }

    @Override
    public int getIconRes() {
        return DrawableIds.iconLite;
    }

    @Override
    public int getNameRes() {
        return StringIds.nameLite;
    }

    @Override
    public int getDescriptionRes() {
        return StringIds.descriptionLite;
    }

    @Override
    public String getBuildVersion() {
        return "8.8.8";
    }


    /**
     * Forwards to the static getters below; both paths return the same static instances.
     */
    public static final class Companion {

        private Companion() {
        }

        public final ProductItem getPremiumSubProduct() {
            return LiteProductConfig.getPremiumSubProduct();
        }

        public final ProductItem getLifetimeV2Product() {
            return LiteProductConfig.getLifetimeV2Product();
        }

        public final ProductItem getAdRemovalProduct() {
            return LiteProductConfig.getAdRemovalProduct();
        }

    }

    public static final ProductItem getPremiumSubProduct() {
        return premiumSub;
    }

    public static final ProductItem getLifetimeV2Product() {
        // Returns premium_lifetime_v2; premium_lifetime_v1 has no getter and is reachable only
        // through the subscription list.
        return premiumLifetimeV2;
    }

    public static final ProductItem getAdRemovalProduct() {
        return adRemoval;
    }

}
