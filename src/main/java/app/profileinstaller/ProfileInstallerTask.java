/*
 * Runnable that captures a b_2 instance, an int code and a payload. When run, it passes all three
 * unchanged to the static b_2.a, so the call can be deferred.
 */
package app.profileinstaller;

public final class ProfileInstallerTask implements Runnable {
    public final androidx.profileinstaller.b_2 installer;
    public final int code;
    public final Object payload;

    public ProfileInstallerTask(androidx.profileinstaller.b_2 installer, int code, Object payload) {
        this.installer = installer;
        this.code = code;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.profileinstaller.b_2.a(installer, code, payload);
    }
}
