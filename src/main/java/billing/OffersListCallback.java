/*
 * Kotlin function that casts its argument to a List and passes it, with the owning view model, to
 * BillingViewModel.checkSubscriptions.
 */
package billing;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OffersListCallback implements Function1 {
  public final BillingViewModel owner;
  @Override
  public final Object invoke(Object list) {
    return BillingViewModel.checkSubscriptions(owner, (List)list);
  }
  public OffersListCallback(BillingViewModel billingViewModel) {
    super();
    this.owner = billingViewModel;
  }

}
