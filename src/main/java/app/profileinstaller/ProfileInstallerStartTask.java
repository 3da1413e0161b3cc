/*
 * Runnable that holds a context and passes it to the static ProfileInstallerInitializer.c when
 * run, so the call can be posted later.
 */
package app.profileinstaller;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallerStartTask implements Runnable {
    public final Context context;

    public ProfileInstallerStartTask(Context context) {
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileInstallerInitializer.c(context);
    }
}
