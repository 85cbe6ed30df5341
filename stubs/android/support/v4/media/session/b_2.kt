// Stand-in for kotlinx.coroutines' awaitClose under the shrunk name the compiled code calls (g, in
// continuation-passing form): waits until the producer's channel closes, then runs the block.
package android.support.v4.media.session

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object b_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(producer: Any?, block: Any?, continuation: Continuation<Any?>): Any? =
        suspend { (producer as ProducerScope<Any?>).awaitClose(block as () -> Unit) }.startCoroutineUninterceptedOrReturn(continuation)
}
