/*
 * Result callback that onUpgrade hands to ProductSelectionDialog. Invoking it removes the bound
 * FallbackAdDialogFragment through dismissAllowingStateLoss and returns Unit.
 */
package premium.fallback;

import kotlin.jvm.functions.Function0;

public final class FallbackResultProvider implements Function0 {
    public final FallbackAdDialogFragment fragment;

    public FallbackResultProvider(FallbackAdDialogFragment fallbackAdDialogFragment) {
        this.fragment = fallbackAdDialogFragment;
    }

    @Override
    public final Object invoke() {
        return FallbackAdDialogFragment.dismissAndFinish(this.fragment);
    }
}
