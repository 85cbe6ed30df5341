// Stand-in for kotlinx.coroutines' CancellationException(message, cause) factory under the name the recomposer uses.
package coroutines

import java.util.concurrent.CancellationException

object CoroutineHelper {
    @JvmStatic
    fun cancellation(message: String, cause: Throwable?): CancellationException =
        CancellationException(message).apply { initCause(cause) }
}
