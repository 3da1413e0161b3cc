/*
 * Helpers that choose a subscription offer from a product's offer list, read its first pricing
 * phase, and format that phase's price spread over a number of payments. Offer selection falls
 * back step by step: tagged offer, then the base plan's own offer, then the product's first offer.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ProductDetailsExtKt {

  /**
   * Returns the first offer whose base plan id equals planId and whose offer id is null, meaning
   * the plan itself rather than a promotion. It returns null when the product has no offer list or
   * nothing matches.
   */
  public static final ProductDetails.SubscriptionOfferDetails findBasePlanOffer(ProductDetails productDetails, final String planId) {
    Intrinsics.checkNotNullParameter(productDetails, "<this>");
    Intrinsics.checkNotNullParameter(planId, "planId");

    final Function1<ProductDetails.SubscriptionOfferDetails, Boolean> predicate =
            offer -> Intrinsics
                    .areEqual(offer.getBasePlanId(), planId) &&
                    offer.getOfferId() == null;

    ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = null;

    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();

    if (subscriptionOfferDetailsList != null) {
      for (Object element : subscriptionOfferDetailsList) {
        if (predicate.invoke((ProductDetails.SubscriptionOfferDetails) element)) {
          subscriptionOfferDetails = (ProductDetails.SubscriptionOfferDetails) element;
          break;
        }
      }
    }

    return subscriptionOfferDetails;
  }

  /**
   * Resolution order: first a tagged offer on the base plan, then the base plan's untagged offer,
   * then the product's first offer. For example, with offers [A/no id, A/"promo-x", B/no id], (A,
   * "promo") gives A/"promo-x", (A, null) gives A/no id, and (C, anything) gives A/no id.
   */
  public static final ProductDetails.SubscriptionOfferDetails findOffer(ProductDetails productDetails,
                                                                        final String basePlanId, final String offerTag) {
    Intrinsics.checkNotNullParameter(productDetails, "<this>");

    // filter by base plan
    final ArrayList arrayList;

    // arrayList stays null when the product has no offer list. Both later steps then skip straight
    // to the last fallback.
    if (productDetails.getSubscriptionOfferDetails() != null) {
      arrayList = new ArrayList();

      for (Object element : productDetails.getSubscriptionOfferDetails()) {
        if (Intrinsics.areEqual(((ProductDetails.SubscriptionOfferDetails) element).getBasePlanId(), basePlanId)) {
          arrayList.add(element);
        }
      }
    } else {
      arrayList = null;
    }

    // narrow down by offer id
    ArrayList arrayList2;
    // A null offerTag skips tag matching entirely. Matching is a case-sensitive substring test,
    // and offers without an offer id never match.
    if (offerTag != null && arrayList != null) {
      arrayList2 = new ArrayList();
      for (Object element : arrayList) {
        Object element2 = element;
        String string = ((ProductDetails.SubscriptionOfferDetails) element).getOfferId();
        if (string != null) {
          if (StringsKt.contains(string, offerTag, false)) {
            arrayList2.add(element2);
          }
        }

      }
    } else {
      arrayList2 = null;
    }

    ProductDetails.SubscriptionOfferDetails offer = null;

    if (arrayList2 != null) {
      offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(arrayList2);
    }
    if (offer != null) { return offer; }

    // else the base plan's offer without an offer id
    if (arrayList != null) {
      for (Object element : arrayList) {
        if (((ProductDetails.SubscriptionOfferDetails) element).getOfferId() == null) {
          offer = (ProductDetails.SubscriptionOfferDetails) element;
          break;
        } else {
          offer = null;
        }
      }
    }
    // The last resort ignores the base plan. It yields null only when the product has no offers at
    // all.
    if (offer == null) {
      // use first
      List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
      if (offers != null) { offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers); }
    }

    return offer;
  }

  // Formatted price of the first pricing phase
  public static final String getFormattedPrice(ProductDetails.SubscriptionOfferDetails offerDetails) {
    // An empty phase list returns null, while formatPrice returns an empty string in that case.
    Intrinsics.checkNotNullParameter(offerDetails, "<this>");

    ProductDetails.PricingPhase phase = null;
    List<ProductDetails.PricingPhase> list = offerDetails.getPricingPhases().getPricingPhaseList();
    Intrinsics.checkNotNullExpressionValue(list, "getPricingPhaseList(...)");

    phase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(list);
    if (phase != null) {
      return phase.getFormattedPrice();
    } else {
      return null;
    }
  }

  /**
   * Returns the price of the first pricing phase divided by [paymentsPerMonth],
   * formatted in its currency, or an empty string when there is no pricing phase.
   */
  public static final String formatPrice(ProductDetails.SubscriptionOfferDetails offerDetails,
                                         final int paymentsPerMonth) {
    Intrinsics.checkNotNullParameter(offerDetails, "<this>");

    ProductDetails.PricingPhase phase = null;

    List<ProductDetails.PricingPhase> list = offerDetails.getPricingPhases().getPricingPhaseList();
    Intrinsics.checkNotNullExpressionValue(list, "getPricingPhaseList(...)");

    // Only the first phase is used; any later phases in the list do not affect the result.
    phase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(list);

    if (phase == null) { return ""; }

    // Converts micros to major units. For example, 59880000 becomes 59.88. Dividing by a power of
    // ten always terminates, so this plain BigDecimal divide cannot throw.
    final long microUnits = phase.getPriceAmountMicros();
    final BigDecimal mul = new BigDecimal("1000000");
    final BigDecimal price = new BigDecimal(String.valueOf(microUnits)).divide(mul);

    // Currency.getInstance throws IllegalArgumentException for a code it does not recognise.
    final Currency instance = Currency.getInstance(phase.getPriceCurrencyCode());

    // With paymentsPerMonth 12, the 59.88 from above divides to 4.99, which CurrencyUtils then
    // formats in the same currency.
    final BigDecimal monthly = new BigDecimal(String.valueOf(paymentsPerMonth));
    Intrinsics.checkNotNull(price);
    Intrinsics.checkNotNull(instance);
    final BigDecimal mAmount = CurrencyUtils.divideRounded(
            price,
            monthly,
            instance
    );

    return CurrencyUtils.formatCurrency(mAmount, instance);
  }
}
