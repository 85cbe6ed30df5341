// Stand-ins for kotlinx.coroutines' flow internals under the shrunk names androidx.lifecycle.k0_2's shareIn bodies
// use, handing on to the served flows: i_2 a flow (b collects), a1_2 the shared flow being filled, t0_2/x0_2/u0_2
// SharingCommand/SharingStarted (Eagerly, Lazily), r0_2's operators (a MutableStateFlow, g distinctUntilChanged, e buffer, j first,
// a_3 the no-value marker), p_2 dropWhile, and the blocks w0_2 (the strategy's commands), d0_2 (collectLatest into
// a handler) and k0_2 (a positive count); n0_2 asStateFlow; for GuideArticleCoroutine r0_2.h emitAll of a channel,
// u_2 takeWhile, z_2 a store's values, n_2 onCompletion, c1_2 a failed collector.
package fh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias t0_2 = kotlinx.coroutines.flow.SharingCommand

typealias x0_2 = kotlinx.coroutines.flow.SharingStarted

interface i_2 {
    suspend fun b(collector: Any?)
}

@Suppress("UNCHECKED_CAST")
class FlowOf(@JvmField val flow: Flow<Any?>) : i_2 {
    override suspend fun b(collector: Any?) = flow.collect(collector as FlowCollector<Any?>)
}

@Suppress("UNCHECKED_CAST")
fun unwrap(flow: Any?): Flow<Any?> = if (flow is FlowOf) flow.flow else flow as Flow<Any?>

class a1_2(@JvmField val shared: MutableSharedFlow<Any?>) : FlowCollector<Any?> by shared {
    fun g(): StateFlow<Int> = shared.subscriptionCount

    /** Clears the replay cache. */
    fun h() = shared.resetReplayCache()

    /** Resets the replay cache to [initialValue]. */
    fun i(initialValue: Any?) {
        h()
        shared.tryEmit(initialValue)
    }
}

/** A read-only view of a state flow (asStateFlow). */
@Suppress("UNCHECKED_CAST")
class n0_2(@JvmField val state: a1_2) : StateFlow<Any?> by (state.shared as StateFlow<Any?>)

object u0_2 {
    @JvmField
    val a: x0_2 = x0_2.Eagerly

    @JvmField
    val b: x0_2 = x0_2.Lazily
}

object r0_2 {
    @JvmField
    val a_3 = Any()

    /** MutableStateFlow(value). */
    @JvmStatic
    fun a(value: Any?): a1_2 = a1_2(kotlinx.coroutines.flow.MutableStateFlow(value))

    @JvmStatic
    fun g(flow: Any?): i_2 = FlowOf(unwrap(flow).distinctUntilChanged())

    @JvmStatic
    fun e(flow: Any?, capacity: Int): i_2 = FlowOf(unwrap(flow).buffer(capacity))

    @Suppress("UNCHECKED_CAST")
    suspend fun j(flow: Any?, predicate: Any?): Any? = unwrap(flow).first { (predicate as suspend (Any?) -> Any?)(it) as Boolean }

    /** emitAll of a channel into a collector, in continuation-passing form. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(collector: Any?, channel: Any?, consume: Boolean, continuation: Continuation<Any?>): Any? =
        suspend { (collector as FlowCollector<Any?>).emitAll(channel as ReceiveChannel<Any?>) }.startCoroutineUninterceptedOrReturn(continuation)
}

/** takeWhile */
@Suppress("UNCHECKED_CAST")
fun u_2(flow: Any?, predicate: Any?, mask: Int): i_2 = FlowOf(unwrap(flow).takeWhile { (predicate as suspend (Any?) -> Any?)(it) as Boolean })

/** map of a store's data state to its value (other states pass as they are). */
fun z_2(flow: Any?, mask: Int): i_2 = FlowOf(unwrap(flow).map { if (it is k4.d_2) it.b else it })

/** onCompletion: runs [action] with the cause once the flow ends; b collects it, in continuation-passing form. */
@Suppress("UNCHECKED_CAST")
class n_2(private val flow: Any?, private val action: Any?) {
    fun b(collector: Any?, continuation: Continuation<Any?>): Any? = suspend {
        unwrap(flow).onCompletion { (action as suspend (Any?) -> Any?)(it) }.collect(collector as FlowCollector<Any?>)
    }.startCoroutineUninterceptedOrReturn(continuation)
}

/** A collector that already failed with [d]: it is never subscribed. */
open class c1_2(@JvmField val d: Throwable)

@Suppress("UNCHECKED_CAST")
fun p_2(flow: Any?, predicate: Any?): i_2 = FlowOf(unwrap(flow).dropWhile { (predicate as suspend (Any?) -> Any?)(it) as Boolean })

/** A block that a channel flow (gh.k) runs with its collector and its upstream. */
abstract class FlowBlock : suspend (FlowCollector<Any?>, Any?) -> Unit

/** Emits the sharing strategy's commands for the upstream subscription count. */
class w0_2(private val started: x0_2, private val completion: Any?) : FlowBlock() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>, upstream: Any?) =
        collector.emitAll(started.command(upstream as StateFlow<Int>))
}

/** Collects the upstream, cancelling the handler's run for a value when the next one comes. */
class d0_2(private val handler: suspend (Any?) -> Any?, private val completion: Any?) : FlowBlock() {
    override suspend fun invoke(collector: FlowCollector<Any?>, upstream: Any?) = unwrap(upstream).collectLatest { handler(it) }
}

/** Whether a subscription count is positive. */
class k0_2(private val kind: Int, private val completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(count: Any?): Any? = (count as Int) > 0
}

/** flow { block } */
fun z_2(block: suspend FlowCollector<Any?>.() -> Unit): Flow<Any?> = kotlinx.coroutines.flow.flow(block)

/** transform: [transform] emits what each value gives ([mask]: the default arguments' mask). */
fun u_2(flow: Flow<Any?>, transform: suspend FlowCollector<Any?>.(Any?) -> Unit, mask: Int): Flow<Any?> = flow.transform(transform)

/** onEach, the action given before or after the flow. */
fun p_2(action: suspend (Any?) -> Unit, flow: Flow<Any?>): Flow<Any?> = flow.onEach(action)

fun p_2(flow: Flow<Any?>, action: suspend (Any?) -> Unit): Flow<Any?> = flow.onEach(action)

/** catch */
fun n_2(flow: Flow<Any?>, handler: suspend FlowCollector<Any?>.(Throwable) -> Unit): Flow<Any?> = flow.catch(handler)
