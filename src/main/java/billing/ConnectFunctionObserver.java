/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so each emitted value goes straight
 * to that function. Equality and hash code follow the wrapped function rather than the wrapper, so
 * two wrappers around the same function count as the same observer.
 */
package billing;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class ConnectFunctionObserver implements Observer, FunctionAdapter {
  private final Function1 function;
  ConnectFunctionObserver(Function1 function) {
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
    // Any Observer that is also a FunctionAdapter qualifies, not only this class, so a
    // LoadSkusFunctionObserver wrapping an equal function also compares equal.
    if(obj instanceof Observer && obj instanceof FunctionAdapter) {
      return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
    }
    else {
      return false;
    }
  }
  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
