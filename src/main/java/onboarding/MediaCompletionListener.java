/*
 * MediaPlayer completion callback that stores, when created, the activity, a page index, the
 * player controller and the page. When playback finishes, it hands those values and the finished
 * MediaPlayer to OnboardingActivity.onMediaCompleted.
 */
package onboarding;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final OnboardingActivity controller;

    public final int pageIndex;

    public final OnboardingActivity.PlayerController player;

    public final OnboardingPage page;

    /**
     * All four values are fixed here, so each listener stays tied to one page and controller.
     */
    public MediaCompletionListener(OnboardingActivity controller, int pageIndex, OnboardingActivity.PlayerController player, OnboardingPage page) {
        this.controller = controller;
        this.pageIndex = pageIndex;
        this.player = player;
        this.page = page;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        OnboardingActivity.onMediaCompleted(controller, pageIndex, player, page, mediaPlayer);
    }
}
