/*
 * Holds an exclusive OS-level lock on a sibling file, named by appending .lck to the given name,
 * through a FileChannel kept open between acquire and release. acquire creates missing parent
 * directories, opens the file for writing and blocks in FileChannel.lock until the lock is
 * granted. release closes the channel, which frees the lock. The channel field is the only state:
 * non-null means the lock is held.
 */
package app.filelock;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class FileLock {
    private final String path;
    private FileChannel channel;

    public FileLock(String filename) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.path = filename + ".lck";
    }

    public final void acquire() {
        try {
            // A second acquire while the lock is held returns at once, so calls neither nest nor
            // count.
            if (this.channel != null) {
                return;
            }
            try {
                File file = new File(this.path);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                // FileOutputStream creates or truncates the .lck file; only the lock on it matters
                // here.
                this.channel = new FileOutputStream(file).getChannel();
                FileChannel fileChannel = this.channel;
                if (fileChannel != null) {
                    fileChannel.lock();
                }
            } catch (Throwable th) {
                // On any failure the half-opened channel is closed and cleared, so a later acquire
                // starts from scratch; the cause is wrapped together with the lock path.
                FileChannel fileChannel = this.channel;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.channel = null;
                throw new IllegalStateException("Unable to lock file: '" + this.path + "'.", th);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final void release() {
        try {
            FileChannel fileChannel = this.channel;
            if (fileChannel == null) {
                return;
            }
            try {
                fileChannel.close();
            } finally {
                // Cleared in finally, so a failing close still leaves the object in the released
                // state.
                this.channel = null;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions (e.g. IOException from close) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
