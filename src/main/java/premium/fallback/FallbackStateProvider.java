package premium.fallback;

import kotlin.jvm.functions.Function0;

/**
 * Callback that refreshes the held prompt fragment through updateState.
 */
public final class FallbackStateProvider implements Function0 {
    public final FallbackPromptFragment host;

    public FallbackStateProvider(FallbackPromptFragment fallbackPromptFragment) {
        this.host = fallbackPromptFragment;
    }

    @Override
    public final Object invoke() {
        return FallbackPromptFragment.updateState(this.host);
    }
}
