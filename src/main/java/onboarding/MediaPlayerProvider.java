/*
 * A Function0 that calls OnboardingActivity.createMediaPlayer with the stored activity each time
 * it is invoked and returns that call's result.
 */
package onboarding;

import kotlin.jvm.functions.Function0;

public final class MediaPlayerProvider implements Function0 {

    public final OnboardingActivity activity;

    public MediaPlayerProvider(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return OnboardingActivity.createMediaPlayer(activity);
    }
}
