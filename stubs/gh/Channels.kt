// Stand-ins for kotlinx.coroutines' channel-flow internals under the shrunk names androidx.lifecycle.k0_2 uses: k
// builds a flow that runs a block with its collector and upstream (buffered, on a context); p_2.d is the collector
// that drops what it gets; e_2 a flow a scope consumes through a channel (g).
package gh

import fh.FlowBlock
import fh.FlowOf
import fh.i_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.produceIn
import kotlin.coroutines.CoroutineContext

fun k(block: FlowBlock, upstream: Any?, context: CoroutineContext, capacity: Int, overflow: BufferOverflow): i_2 =
    FlowOf(flow { block(this, upstream) }.buffer(capacity, overflow).flowOn(context))

object p_2 {
    @JvmField
    val d = FlowCollector<Any?> { }
}

/** A flow that a scope consumes through a channel (g: produceIn). */
class e_2(private val flow: Any?) {
    fun g(scope: Any?): Any? = fh.unwrap(flow).produceIn(scope as kotlinx.coroutines.CoroutineScope)
}
