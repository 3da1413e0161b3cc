/*
 * Lets callers request topics through a ListenableFuture instead of a suspending call. create
 * returns an instance only when TopicsManager.obtain yields a manager, and fetchTopics runs the
 * suspending getTopics in a coroutine whose Deferred is bridged to the returned future.
 */
package app.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import concurrent.futures.bridge.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsSource {

  abstract fun fetchTopics(
    request: GetTopicsRequest
  ): ListenableFuture<GetTopicsResponse>

  private class ManagerTopicsSource(
    private val topicsManager: TopicsManager
  ) : TopicsSource() {
    override fun fetchTopics(
      request: GetTopicsRequest
    ): ListenableFuture<GetTopicsResponse> {
      // A fresh scope on the main dispatcher, tied to no other job, starts each request.
      return CoroutineScope(Dispatchers.Main).async {
        topicsManager.getTopics(request)
      }.asListenableFuture()
    }
  }

  companion object Factory {
    // Returns null when the topics API is not available on this device.
    @JvmStatic
    fun create(context: Context): TopicsSource? {
      return TopicsManager.obtain(context)?.let { ManagerTopicsSource(it) }
    }
  }

}
