/*
 * Forwards completion of the remote config fetch to RemoteConfigManager.onConfigFetched, which
 * applies values only on success.
 */
package app.premium;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ConfigFetchListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        RemoteConfigManager.onConfigFetched(task);
    }
}
