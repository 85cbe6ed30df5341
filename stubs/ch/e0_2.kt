// Stands in for kotlinx.coroutines' builders facade under its shrunk name: C is withContext, t is launch with its
// default arguments' mask (bit 1: no context, bit 2: default start), also on a scope held by a value holder;
// a is CancellationException(message, cause); h coroutineScope, D withTimeout, b CompletableDeferred(), i delay;
// C, h and t also take a compiled suspend lambda, C and h in continuation-passing form.
package ch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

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
        kotlinx.coroutines.CancellationException(message, cause)

    /** withTimeoutOrNull */
    suspend fun <T> E(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)

    /** coroutineScope */
    suspend fun <R> h(block: suspend CoroutineScope.() -> R): R = kotlinx.coroutines.coroutineScope(block)

    /** withTimeout */
    suspend fun <T> D(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.withTimeout(timeMillis, block)

    /** CompletableDeferred() */
    @JvmStatic
    fun b(): i0_2 = i0_2(kotlinx.coroutines.CompletableDeferred())

    /** withContext, called in continuation-passing form with a compiled suspend lambda as the block. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun C(context: CoroutineContext, block: Any?, continuation: Continuation<Any?>): Any? =
        suspend { C(context, block as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(continuation)

    /** coroutineScope, called in continuation-passing form with a compiled suspend lambda as the block. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(block: Any?, continuation: Continuation<Any?>): Any? =
        suspend { h(block as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(continuation)

    /** launch of a compiled suspend lambda, on a scope or a value holder of one. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun t(scope: Any, context: CoroutineContext?, block: Any, mask: Int): Job =
        t(scope as CoroutineScope, context, block as suspend CoroutineScope.() -> Unit, mask)

    /** delay */
    suspend fun i(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
