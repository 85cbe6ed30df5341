// Stands in for kotlinx.coroutines' builders facade under its shrunk name: C is withContext, t is launch with its
// default arguments' mask (bit 1: no context, bit 2: default start), also on a scope held by a value holder;
// a is CancellationException(message, cause).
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
}
