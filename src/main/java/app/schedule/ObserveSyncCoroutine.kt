/*
 * Triggers the activity's ad setup with only the scope, leaving the other parameter at its
 * default.
 */
package app.schedule

import kotlinx.coroutines.CoroutineScope

internal suspend fun observeSyncCoroutine(activity: BaseTaskListsActivity, scope: CoroutineScope) {
    activity.initAndLoadAdsIfNeeded(scope)
}
