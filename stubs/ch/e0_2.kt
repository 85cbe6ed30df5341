// Stands in for kotlinx.coroutines' builders facade under its shrunk name: C is withContext, t is launch with its
// default arguments' mask (bit 1: no context, bit 2: default start), also on a scope held by a value holder;
// a is CancellationException(message, cause); h coroutineScope, D withTimeout, b CompletableDeferred(), i delay.
package ch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object e0_2 {
    suspend fun <T> C(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

    @JvmStatic
    fun t(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)

    @JvmStatic
    fun t(scope: Any, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        t(scope as CoroutineScope, context, block, mask)

    @JvmStatic
    fun a(message: String, cause: Throwable?): java.util.concurrent.CancellationException =
        java.util.concurrent.CancellationException(message).apply { initCause(cause) }

    /** withTimeoutOrNull */
    suspend fun <T> E(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)

    /** coroutineScope */
    suspend fun <R> h(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    /** withTimeout */
    suspend fun <T> D(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withTimeout(timeMillis, block)

    /** CompletableDeferred() */
    @JvmStatic
    fun b(): kotlinx.coroutines.CompletableDeferred<Any?> = kotlinx.coroutines.CompletableDeferred()

    /** delay */
    suspend fun i(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
