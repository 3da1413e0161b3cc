/*
 * Function object that carries a shared first-value flag and an observer. On each invocation it
 * passes both, together with the value, to LifecycleKt.invokeOnce.
 */
package app.ui.util;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class ObserveOnceWrapper implements Function1 {
   public final Ref.BooleanRef isInitialized;
   public final Observer observer;

   public ObserveOnceWrapper(Ref.BooleanRef isInitialized, Observer observer) {
      this.isInitialized = isInitialized;
      this.observer = observer;
   }

   @Override
   public final Object invoke(Object value) {
      return LifecycleKt.invokeOnce(this.isInitialized, this.observer, value);
   }
}
