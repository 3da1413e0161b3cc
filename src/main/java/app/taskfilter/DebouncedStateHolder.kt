package app.taskfilter

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DebouncedStateHolder<T>(
  private val scope: CoroutineScope,
  initialValue: T
) {
  val mutableState = MutableStateFlow(initialValue)
  private var job: Job? = null
  val flow = mutableState.asStateFlow()

  var value: T = initialValue
    private set

  // Cancels a pending update; the flow gets the new value at once or after the delay.
  fun setValueDelayed(
    value: T,
    duration: Long = 0L
  ) {
    // Only the latest call may publish; a pending delayed write from an earlier call is dropped
    // here.
    job?.cancel()
    // value changes at once even when the flow update is delayed, so the two can differ for the
    // duration.
    this.value = value
    if (duration == 0L) {
      mutableState.value = value
    } else {
      job = scope.launch {
        delay(duration)
        mutableState.value = value
      }
    }
  }
}
