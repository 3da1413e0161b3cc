package onboarding;

import androidx.activity.y_2;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each value to OnboardingActivity.invokeActivityCallback, casting it to y_2.
 */
public final class OnboardingActivityMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return OnboardingActivity.invokeActivityCallback((y_2) o);
    }
}
