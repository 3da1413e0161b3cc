/*
 * Choreographer frame callback that keeps an initializer and a context. On each delivered frame it
 * passes both, together with the frame time in nanoseconds, to the static
 * ProfileInstallerInitializer.e.
 */
package app.profileinstaller;

import android.content.Context;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class FrameInstallCallback implements Choreographer.FrameCallback {
    public final ProfileInstallerInitializer initializer;
    public final Context context;

    public FrameInstallCallback(ProfileInstallerInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        ProfileInstallerInitializer.e(initializer, context, frameTimeNanos);
    }
}
