/*
 * Exposes BillingViewModel.discardList as a Kotlin one-argument function by casting the argument
 * to List.
 */
package billing;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProductListCallback implements Function1 {
  @Override
  public final Object invoke(Object obj) {
    return BillingViewModel.discardList((List)obj);
  }
}
