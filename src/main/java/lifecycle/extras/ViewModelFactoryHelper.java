/*
 * Creates a ViewModel from a ViewModelProvider.Factory, a KClass and CreationExtras, using
 * whichever create overload the factory actually implements.
 */
package lifecycle.extras;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.JvmClassMappingKt;

import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class ViewModelFactoryHelper {

    // Falls back to the older create methods when the factory does not implement the newer ones.
    public static final ViewModel createViewModel(ViewModelProvider.Factory cFactory, KClass modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(cFactory, "factory");
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        try {
            // AbstractMethodError here means the factory's class has no body for this overload.
            // The Java Class with extras is tried next, and the last attempt, Java Class alone,
            // drops the extras entirely.
            return cFactory.create(modelClass, extras);
        } catch (AbstractMethodError abstractMethodError) {
            try {
                return cFactory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
            } catch (AbstractMethodError abstractMethodError1) {
                return cFactory.create(JvmClassMappingKt.getJavaClass(modelClass));
            }
        }

    }
}
