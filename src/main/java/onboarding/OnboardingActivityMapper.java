package onboarding;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each value to OnboardingActivity.invokeActivityCallback, casting it to OnBackPressedCallback.
 */
public final class OnboardingActivityMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return OnboardingActivity.invokeActivityCallback((OnBackPressedCallback) o);
    }
}
