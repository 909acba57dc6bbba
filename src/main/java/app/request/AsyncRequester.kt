/*
 * Runs the subclass's suspending load on the configured context inside the configured scope, then
 * hands the resulting event to an optional callback.
 */
package app.request

import app.result.UnitEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class AsyncRequester (private val config: CoroutineConfig) {

  abstract suspend fun load(input: Any?): UnitEvent

  fun request(input: Any?, onResult: (UnitEvent) -> Unit = {}) {
    config.scope.launch {
      lateinit var result: UnitEvent
      async(config.context) {
        result = load(input)
      }.await()
      onResult(result)
    }
  }

}
