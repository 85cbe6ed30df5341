package gk

import bk.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The SDK's realtime client as androidx.lifecycle.k0_2's retry and message bodies read it (the sources name it only
 * there): its settings holder (e.e), scope (c), events (b), reconnect requests (a_3), connection state (h), connect
 * (f) and subscribe (g) attempts; j gives up.
 */
class h_2(@JvmField val e: Settings, @JvmField val c: CoroutineScope) {
    @JvmField
    val b = Events()

    @JvmField
    val a_3 = Events()

    @JvmField
    val h = MutableStateFlow<Any?>(ak.a_2.DISCONNECTED)

    @JvmField
    var f = 0

    @JvmField
    var g = 0

    @JvmField
    var stopped = false

    fun j() {
        stopped = true
    }

    class Settings(@JvmField val e: Any?)
}

/** Kind 5: asks the client to subscribe again. */
class e_2(private val client: h_2, private val completion: Any?, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        client.a_3.c(dl.c_2())
    }
}

/** A realtime message: role (a), type (b), id (c), author (d). */
class o_2(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: String?, @JvmField val d: Author) {
    /** Its id (a), name (b), sent time in seconds (c), avatar (d), and two counters (e, f). */
    class Author(
        @JvmField val a: String?,
        @JvmField val b: String?,
        @JvmField val c: Long?,
        @JvmField val d: String?,
        @JvmField val e: Long?,
        @JvmField val f: Long?,
    )
}

/** A realtime event's received time in seconds. */
class r_2(@JvmField val b: Long?)
