/*
 * Runs a block under two levels of exclusion keyed by file name. The first is a process-wide
 * ReentrantLock shared by every manager built for the same name; the second, optional, is a
 * FileLock on name.lck for exclusion across processes. The static locks map holds one mutex per
 * name, and two managers for the same name get the same mutex. withLock takes the mutex, then the
 * file lock, runs onLocked, and releases them in reverse order.
 */
package app.filelock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.KotlinNothingValueException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockManager {
    public static final LockFactory Companion = new LockFactory(null);
    /**
     * Entries are only added, never removed, so the map grows by one per distinct file name.
     */
    private static final Map locks = new LinkedHashMap();
    private final ReentrantLock mutex;
    private final FileLock fileLock;

    public FileLockManager(String filename, boolean withFileLock) {
        Intrinsics.checkNotNullParameter(filename, "filename");
        LockFactory factory = Companion;
        this.mutex = LockFactory.createMutex(factory, filename);
        // With withFileLock false, only threads in this process are excluded from each other.
        this.fileLock = withFileLock ? LockFactory.createFileLock(factory, filename) : null;
    }

    public static final Map getLocks() {
        return locks;
    }

    public final Object withLock(Function0 onLocked, Function1 onLockError) {
        Intrinsics.checkNotNullParameter(onLocked, "onLocked");
        Intrinsics.checkNotNullParameter(onLockError, "onLockError");
        this.mutex.lock();
        // Tells the catch block whether a failure came from taking the locks or from onLocked
        // afterwards.
        boolean fileLocked = false;
        Object result;
        try {
            FileLock fileLock = this.fileLock;
            if (fileLock != null) {
                fileLock.acquire();
            }
            fileLocked = true;
            try {
                result = onLocked.invoke();
            } finally {
                // Released in finally, so the file lock is dropped before the mutex even when
                // onLocked throws.
                FileLock fileLock2 = this.fileLock;
                if (fileLock2 != null) {
                    fileLock2.release();
                }
            }
        } catch (Throwable e) {
            try {
                // Failures of onLocked itself propagate; only locking failures go to onLockError.
                if (fileLocked) {
                    throw e;
                }
                // onLockError is expected to throw; if it returns, KotlinNothingValueException is
                // thrown instead, so a lock failure never yields a result.
                onLockError.invoke(e);
                throw new KotlinNothingValueException();
            } finally {
                // On a failure the mutex is unlocked here; on success it is unlocked after the
                // try, just before the result is returned.
                this.mutex.unlock();
            }
        }
        this.mutex.unlock();
        return result;
    }

    public static final class LockFactory {
        private LockFactory() {
        }

        public LockFactory(DefaultConstructorMarker marker) {
            this();
        }

        public static final FileLock createFileLock(LockFactory factory, String filename) {
            return factory.newFileLock(filename);
        }

        public static final ReentrantLock createMutex(LockFactory factory, String filename) {
            return factory.lockFor(filename);
        }

        private final FileLock newFileLock(String filename) {
            return new FileLock(filename);
        }

        private final ReentrantLock lockFor(String filename) {
            ReentrantLock lock;
            // Synchronizing on the shared factory makes lookup and insert one step, so two threads
            // racing on a new name cannot create two different mutexes.
            synchronized (this) {
                Map locks = FileLockManager.getLocks();
                Object obj = locks.get(filename);
                if (obj == null) {
                    Object value = new ReentrantLock();
                    locks.put(filename, value);
                    obj = value;
                }
                lock = (ReentrantLock) obj;
            }
            return lock;
        }
    }
}
