// Stand-in for kotlinx.coroutines' Dispatchers under its shrunk name: a is Main, whose F is Main.immediate.
package hh

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

object o_2 {
    @JvmField
    val a = Main(Dispatchers.Main)

    class Main(private val dispatcher: MainCoroutineDispatcher) : CoroutineContext by dispatcher {
        val F: CoroutineContext get() = dispatcher.immediate
    }
}
