/*
 * Runnable that holds a context and passes it to the static ProfileInstallerInitializer.d when
 * run, so the call can be posted or scheduled.
 */
package app.profileinstaller;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallerDelayedTask implements Runnable {
    public final Context context;

    public ProfileInstallerDelayedTask(Context context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileInstallerInitializer.d(context);
    }
}
