// Stand-in for kotlinx.coroutines' Deferred under its shrunk name, handing on to the served one: n awaits it in
// continuation-passing form, e cancels it.
package ch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred

class i0_2(private val deferred: Deferred<Any?>) : Deferred<Any?> by deferred {
    fun n(continuation: Continuation<Any?>): Any? = suspend { deferred.await() }.startCoroutineUninterceptedOrReturn(continuation)

    fun e(cause: java.util.concurrent.CancellationException?) = deferred.cancel(cause)
}
