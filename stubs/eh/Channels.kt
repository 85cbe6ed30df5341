// Stand-ins for kotlinx.coroutines' channel types under the shrunk names the merged GuideArticleCoroutine uses,
// handing on to the served channels where they can: r_2 a producer's scope, t_2 a send channel (i sends, in
// continuation-passing form with the continuation first), q_2 the producer coroutine (its channel v), the channel
// results h_2 (closed, with its cause a), i_2 (failed) and j_2 (the boxed result), m_2 the closed-channel exception.
package eh

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel

typealias r_2 = kotlinx.coroutines.channels.ProducerScope<Any?>

typealias m_2 = kotlinx.coroutines.channels.ClosedSendChannelException

open class t_2(@JvmField val channel: SendChannel<Any?>) {
    fun i(continuation: Continuation<Any?>, value: Any?): Any? =
        suspend { channel.send(value) }.startCoroutineUninterceptedOrReturn(continuation)
}

class q_2(@JvmField val v: t_2)

class h_2(@JvmField val a: Throwable?)

class i_2

class j_2(@JvmField val a: Any?)
