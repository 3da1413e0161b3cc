/*
 * Function0 bound to one PremiumPopupFragment. Invoking it calls
 * PremiumPopupFragment.dismissFromCallback on that fragment and returns the result.
 */
package premium.fallback;

import kotlin.jvm.functions.Function0;

public final class FallbackPromptProvider implements Function0 {
    public final PremiumPopupFragment host;

    public FallbackPromptProvider(PremiumPopupFragment fallbackPromptFragment) {
        this.host = fallbackPromptFragment;
    }

    @Override
    public final Object invoke() {
        return PremiumPopupFragment.dismissFromCallback(this.host);
    }
}
