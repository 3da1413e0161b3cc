/*
 * Hands the scope and the value 1250 to the activity's initAndLoadAdsIfNeeded, which sets up and
 * loads ads.
 */
package app.schedule

import kotlinx.coroutines.CoroutineScope

internal suspend fun checkSyncCoroutine(activity: BaseTaskListsActivity, scope: CoroutineScope) {
    activity.initAndLoadAdsIfNeeded(scope, 1250L)
}
