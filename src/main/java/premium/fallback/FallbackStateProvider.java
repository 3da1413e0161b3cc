/*
 * Function0 bound to one PremiumPopupFragment. Invoking it calls
 * PremiumPopupFragment.closeFromCallback on that fragment and returns the result.
 */
package premium.fallback;

import kotlin.jvm.functions.Function0;

public final class FallbackStateProvider implements Function0 {
    public final PremiumPopupFragment host;

    public FallbackStateProvider(PremiumPopupFragment fallbackPromptFragment) {
        this.host = fallbackPromptFragment;
    }

    @Override
    public final Object invoke() {
        return PremiumPopupFragment.closeFromCallback(this.host);
    }
}
