package premium.fallback;

import kotlin.jvm.functions.Function0;

/**
 * Callback returning PremiumPopupFragment.noOpAction; it holds no state.
 */
public final class FallbackDefaultProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PremiumPopupFragment.noOpAction();
    }
}
