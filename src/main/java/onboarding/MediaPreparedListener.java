/*
 * MediaPlayer prepared callback bound to one PlayerController. When the player finishes preparing,
 * it passes that controller and the player to OnboardingActivity.onMediaPrepared.
 */
package onboarding;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final OnboardingActivity.PlayerController player;

    public MediaPreparedListener(OnboardingActivity.PlayerController player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        OnboardingActivity.onMediaPrepared(player, mediaPlayer);
    }
}
