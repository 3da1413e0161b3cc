/*
 * Kotlin zero-argument function that returns BillingViewModel.mapSubscriptionsLive applied to its
 * owning view model.
 */
package billing;

import kotlin.jvm.functions.Function0;

public final class ProductsAction implements Function0 {
  public final BillingViewModel owner;
  @Override
  public final Object invoke() {
    return BillingViewModel.mapSubscriptionsLive(owner);
  }
  public ProductsAction(BillingViewModel billingViewModel) {
    super();
    this.owner = billingViewModel;
  }
}
