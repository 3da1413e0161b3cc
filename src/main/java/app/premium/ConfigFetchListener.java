package app.premium;

import Y3.f_2;
import Y3.l_2;

/**
 * Fetch-completion callback that forwards the finished task to RemoteConfigManager.
 */
public final class ConfigFetchListener implements f_2 {
    @Override
    public final void a(l_2 task) {
        RemoteConfigManager.onConfigFetched(task);
    }
}
