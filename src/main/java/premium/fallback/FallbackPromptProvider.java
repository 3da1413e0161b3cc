package premium.fallback;

import kotlin.jvm.functions.Function0;

/**
 * Callback that shows the prompt for the held fragment.
 */
public final class FallbackPromptProvider implements Function0 {
    public final FallbackPromptFragment host;

    public FallbackPromptProvider(FallbackPromptFragment fallbackPromptFragment) {
        this.host = fallbackPromptFragment;
    }

    @Override
    public final Object invoke() {
        return FallbackPromptFragment.showPrompt(this.host);
    }
}
