/*
 * Stateless default callback; invoking it only returns Unit, through
 * FallbackAdDialogFragment.dismissDefault.
 */
package premium.fallback;

import kotlin.jvm.functions.Function0;

public final class FallbackDismissProvider implements Function0 {
    @Override
    public final Object invoke() {
        return FallbackAdDialogFragment.dismissDefault();
    }
}
