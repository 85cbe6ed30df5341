// Stand-in for kotlinx.coroutines' CancellationException(message, cause) factory under the name the recomposer uses;
// hands on to it.
package coroutines

import java.util.concurrent.CancellationException

object CoroutineHelper {
    @JvmStatic
    fun cancellation(message: String, cause: Throwable?): CancellationException = kotlinx.coroutines.CancellationException(message, cause)
}
