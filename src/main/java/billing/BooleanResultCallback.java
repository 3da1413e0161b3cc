/*
 * Exposes BillingViewModel.discardState as a Kotlin one-argument function by casting the argument
 * to Boolean.
 */
package billing;

import kotlin.jvm.functions.Function1;

public final class BooleanResultCallback implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    return BillingViewModel.discardState((Boolean)obj);
  }
}
