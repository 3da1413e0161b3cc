/*
 * Observes LiveData for the owner's lifecycle, skipping the first value delivered and forwarding
 * each later value to the given observer. Each observeOnce call creates a fresh flag, shared along
 * the chain of ObserveOnceWrapper, invokeOnce and LiveDataObserver.
 */
package app.ui.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public abstract class LifecycleKt {
   public static Unit invokeOnce(Ref.BooleanRef isInitialized, Observer observer, Object value) {
      return invokeOnceCallback(isInitialized, observer, value);
   }

   private static final Unit invokeOnceCallback(Ref.BooleanRef isInitialized, Observer observer, Object value) {
      Intrinsics.checkNotNullParameter(isInitialized, "$isInitialized");
      Intrinsics.checkNotNullParameter(observer, "$observer");
      // the first emitted value is skipped, later ones reach the observer
      if (!isInitialized.element) {
         isInitialized.element = true;
      } else {
         observer.onChanged(value);
      }

      return Unit.INSTANCE;
   }

   public static final void observeOnce(LiveData liveData, LifecycleOwner owner, Observer observer) {
      Intrinsics.checkNotNullParameter(liveData, "<this>");
      Intrinsics.checkNotNullParameter(owner, "owner");
      Intrinsics.checkNotNullParameter(observer, "observer");
      // The flag starts false. If the LiveData holds no value yet when it is observed, the first
      // value set later is the one skipped.
      Ref.BooleanRef isInitialized = new Ref.BooleanRef();
      Function1 callback = new ObserveOnceWrapper(isInitialized, observer);
      liveData.observe(owner, new LiveDataObserver(callback));
   }
}
