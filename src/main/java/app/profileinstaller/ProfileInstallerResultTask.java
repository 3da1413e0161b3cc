/*
 * Runnable that captures an installer of type f_2.c_2, an int code and a payload. When run, it
 * passes all three unchanged to the static f_2.a, so the call can be handed to another thread.
 */
package app.profileinstaller;

public final class ProfileInstallerResultTask implements Runnable {
    public final androidx.profileinstaller.f_2.c_2 installer;
    public final int code;
    public final Object payload;

    public ProfileInstallerResultTask(androidx.profileinstaller.f_2.c_2 installer, int code, Object payload) {
        this.installer = installer;
        this.code = code;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        androidx.profileinstaller.f_2.a(installer, code, payload);
    }
}
