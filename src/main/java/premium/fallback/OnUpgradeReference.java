/*
 * Lets onUpgrade be passed wherever a Function0 is expected; invoke runs it and then returns Unit.
 */
package premium.fallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

// Bound reference to FallbackAdDialogFragment.onUpgrade, used as the call-to-action callback.
final class OnUpgradeReference extends FunctionReferenceImpl implements Function0 {
    OnUpgradeReference(Object receiver) {
        // The arity is 0 and the receiver is stored; the name and JVM signature identify the
        // referenced method for reflection and equality checks.
        super(0, receiver, FallbackAdDialogFragment.class, "onUpgrade", "onUpgrade()V", 0);
    }

    @Override
    public Object invoke() {
        invokeUpgrade();
        return Unit.INSTANCE;
    }

    /**
     * The stored receiver must be a FallbackAdDialogFragment, otherwise the cast throws
     * ClassCastException.
     */
    public final void invokeUpgrade() {
        ((FallbackAdDialogFragment) receiver).onUpgrade();
    }
}
