/*
 * Exposes BillingViewModel.discardFlag as a Kotlin one-argument function by casting the argument
 * to Boolean.
 */
package billing;

import kotlin.jvm.functions.Function1;

public final class BooleanCheckCallback implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    return BillingViewModel.discardFlag((Boolean)obj);
  }
}
