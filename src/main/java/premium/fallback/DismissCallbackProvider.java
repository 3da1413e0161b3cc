/*
 * Function0 bound to one FallbackAdDialogFragment and used as the banner's close listener.
 * Invoking it calls dismissAndClose, which calls dismiss and returns Unit.
 */
package premium.fallback;

import kotlin.jvm.functions.Function0;

public final class DismissCallbackProvider implements Function0 {
    public final FallbackAdDialogFragment fragment;

    public DismissCallbackProvider(FallbackAdDialogFragment fallbackAdDialogFragment) {
        this.fragment = fallbackAdDialogFragment;
    }

    @Override
    public final Object invoke() {
        return FallbackAdDialogFragment.dismissAndClose(this.fragment);
    }
}
