/*
 * Kotlin zero-argument function that returns BillingViewModel.mapInAppLive applied to its owning
 * view model.
 */
package billing;

import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0 {
  public final BillingViewModel owner;
  public ReloadAction(BillingViewModel billingViewModel) {
    super();
    this.owner = billingViewModel;
  }
  @Override
  public final Object invoke() {
    return BillingViewModel.mapInAppLive(owner);
  }
}
