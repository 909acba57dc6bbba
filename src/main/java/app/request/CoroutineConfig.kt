package app.request

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Where an AsyncRequester works: load runs in [context], the result is handed back in [scope].
 */
class CoroutineConfig(val scope: CoroutineScope, val context: CoroutineContext)
