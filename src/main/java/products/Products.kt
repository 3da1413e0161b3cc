/*
 * Declares the store product ids as ProductItem constants, grouped by which app flavor sells them.
 */
package products

import billing.ProductItem
import billing.ProductType

/** The products that only the full flavor sells (AppConfig.getAdditionalProducts). */
object FullProducts {
    /**
     * The four subscription periods share the subscription type, so only their id strings tell
     * them apart.
     */
    val premiumWeeklySub = ProductItem("premium_weekly_sub", ProductType.getSubscription())
    val premiumQuarterSub = ProductItem("premium_quarter_sub", ProductType.getSubscription())
    val premiumHalfYearSub = ProductItem("premium_half_year_sub", ProductType.getSubscription())
    val premiumYearlySub = ProductItem("premium_yearly_sub", ProductType.getSubscription())
    /**
     * Although its name ends in Sub, this product is typed as a one-time purchase, not a
     * subscription.
     */
    val premiumLifetimeSub = ProductItem("premium_lifetime_sub", ProductType.getOneTime())
}

/** The products that only the lite flavor sells. */
object LiteProducts {
    val premiumLifetime = ProductItem("premium_lifetime", ProductType.getOneTime())
}

/** The products both flavors sell. */
object SharedProducts {
    val lifeTime = ProductItem("lifetime", ProductType.getOneTime())
    val lucky = ProductItem("lucky", ProductType.getOneTime())
    val themeAndWidget = ProductItem("theme_and_widget", ProductType.getOneTime())
}
