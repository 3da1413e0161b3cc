/*
 * Wraps a Kotlin one-argument function as a LiveData Observer that passes each changed value to
 * it. Equality and hash code follow the wrapped function, so wrappers around the same function are
 * treated as one observer.
 */
package billing;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LoadSkusFunctionObserver implements Observer, FunctionAdapter {
  private final Function1 function;

  LoadSkusFunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object obj) {
    function.invoke(obj);
  }

  @Override
  public final boolean equals(Object obj) {
    // Any Observer that is also a FunctionAdapter qualifies, including ConnectFunctionObserver,
    // when the wrapped functions are equal.
    if(obj instanceof Observer && obj instanceof FunctionAdapter) {
      return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
