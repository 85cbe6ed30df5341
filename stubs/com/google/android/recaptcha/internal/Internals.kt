// Stand-ins for reCAPTCHA's internals (not served; its service can't be reached) as the merged
// androidx.lifecycle.k0_2 names them: plain holders of what the bodies read. Its internal steps (the suspend
// lambdas handed to q9_2/p9_2 and the coroutine builders) have no bodies in the sources: running one fails.
package com.google.android.recaptcha.internal

import kh.c_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.CoroutineContext

/** An internal step of the client (a suspend lambda whose body is not in the sources); it keeps what it captured. */
open class Step(vararg captured: Any?) : suspend (Any?) -> Any? {
    @JvmField
    val captured: List<Any?> = captured.toList()

    override suspend fun invoke(receiver: Any?): Any? =
        throw UnsupportedOperationException("reCAPTCHA's internal step ${javaClass.simpleName} is not in the sources")
}

class c6_2(vararg captured: Any?) : Step(*captured)

class c9_2(vararg captured: Any?) : Step(*captured)

/** The client's start-up step launched in its scope; its body is not in the sources. */
class e7_2(vararg captured: Any?) : suspend (Any?) -> Unit {
    @JvmField
    val captured: List<Any?> = captured.toList()

    override suspend fun invoke(receiver: Any?): Unit =
        throw UnsupportedOperationException("reCAPTCHA's internal step e7_2 is not in the sources")
}

class m6_2(vararg captured: Any?) : Step(*captured)

/** Runs its step on a target. */
class q9_2(@JvmField val step: Any?) {
    /** Its step, as the compiled callers invoke it (a suspend function of the target, in continuation-passing form). */
    val a: Any? get() = step

    @Suppress("UNCHECKED_CAST")
    suspend fun a(target: Any?): Any? = (step as suspend (Any?) -> Any?).invoke(target)
}

/** Runs its step on a target, under an operation code. */
class p9_2(@JvmField val code: Int, @JvmField val step: Any?, @JvmField val extra: Any?) {
    @Suppress("UNCHECKED_CAST")
    suspend fun a(target: Any?): Any? = (step as suspend (Any?) -> Any?).invoke(target)

    /** a in continuation-passing form, as compiled callers call it. */
    @JvmName("aCompiled")
    fun a(target: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { a(target) }.startCoroutineUninterceptedOrReturn(continuation)
}

class a6_2 {
    fun a(config: s3_2): q9_2 = q9_2(Step(this, config))
}

class o4_2

class p4_2

class s3_2(@JvmField val values: Any?) {
    fun D(): Any? = values
}

class t9_2(@JvmField val c: Context) {
    /** Its identifier (c) and detail (d). */
    class Context(@JvmField val c: Any?) {
        @JvmField
        var d: Any? = null
    }
}

class i9_2(@JvmField val a: t9_2)

open class je_2(@JvmField val e: Any?, @JvmField val F: Any?) {
    /** The pending start (w) and the client wrapper (i). */
    @JvmField
    var w: Any? = null

    @JvmField
    var i: Any? = null
}

open class z7_2(@JvmField val b: Dispatchers) {
    class Dispatchers(@JvmField val d: CoroutineContext)
}

class m3_2(private val payload: e0_2?) {
    fun x(): e0_2? = payload

    /** The payload as the token text (w), or null without one. */
    fun w(): String? = payload?.A()?.let { String(it) }
}

class g7_2(@JvmField var b: Any, @JvmField val d: c_2, @JvmField val g: Scope) {
    @JvmField
    var f: Any? = null

    /** The checked token's time. */
    @JvmField
    var c: Long = 0L

    /** The signals' collector of a registry, as the collector factory makes it: not started, under its own lock and scope. */
    constructor(registry: z7_2, signalInput: app.signals.SignalInput) :
        this(m0_2.i, object : c_2, kotlinx.coroutines.sync.Mutex by kotlinx.coroutines.sync.Mutex() {}, Scope(kotlinx.coroutines.CoroutineScope(registry.b.d)))

    class Scope(@JvmField val c: kotlinx.coroutines.CoroutineScope)

    companion object {
        /** Fetches the token for a key (continuation-passing form); its body is not in the sources. */
        @JvmStatic
        fun b(checker: g7_2, key: String, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            throw UnsupportedOperationException("reCAPTCHA's token fetch is not in the sources")
    }
}

class na_2(@JvmField val e: c_2) {
    @JvmField
    var value: Any? = null

    companion object {
        @JvmStatic
        fun c(owner: na_2, value: Any?) {
            owner.value = value
        }
    }
}

/** The client's error codes. */
enum class q7_2 { B0, t0, u, j0, i0, v, o0, p0 }

class r7_2(@JvmField val errorType: q7_2, @JvmField val errorCode: q7_2, message: String?, cause: Throwable?) : Exception(message, cause) {
    constructor(errorType: q7_2, errorCode: q7_2, message: String?, mask: Int) : this(errorType, errorCode, message, null as Throwable?)
}

/** Base64 encodings: c is the standard one, d the URL-safe one; d(size, bytes) encodes. */
class qc_2 private constructor(private val encoder: java.util.Base64.Encoder) {
    fun d(size: Int, bytes: ByteArray): String = encoder.encodeToString(bytes.copyOf(size))

    companion object {
        @JvmField
        val c = qc_2(java.util.Base64.getEncoder())

        @JvmField
        val d = qc_2(java.util.Base64.getUrlEncoder().withoutPadding())
    }
}

/** The standard Base64 decoding: d(text) decodes, and the result's b() gives the bytes. */
class cc_2 private constructor() {
    fun d(text: String): Decoded = Decoded(java.util.Base64.getDecoder().decode(text))

    class Decoded(private val bytes: ByteArray) {
        fun b(): ByteArray = bytes.copyOf()
    }

    companion object {
        @JvmField
        val a = cc_2()
    }
}

/** An immutable byte string: y(offset, size, bytes) copies a range in, A() the bytes out. */
class e0_2 private constructor(private val bytes: ByteArray) {
    fun A(): ByteArray = bytes.copyOf()

    companion object {
        @JvmStatic
        fun y(offset: Int, size: Int, bytes: ByteArray) = e0_2(bytes.copyOfRange(offset, offset + size))
    }
}

/** The client's request sender: c(request, body) records the body sent for the request. */
object td_2 {
    @JvmField
    val sent = ArrayList<Pair<a7_2, c5_2>>()

    @JvmStatic
    fun c(request: a7_2, body: c5_2) {
        sent.add(request to body)
    }
}

/** The client's touch listener: told of a view's touch event under the view's name. */
fun interface u5_2 {
    fun b(name: String, event: android.view.MotionEvent)
}

/** A view's touch interceptor: reports to its listener [w] while enabled ([d]). */
class w5_2 {
    @JvmField
    var d: Boolean = false

    @JvmField
    var w: Any? = null
}
