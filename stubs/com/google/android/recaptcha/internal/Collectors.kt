// Stand-in for reCAPTCHA Enterprise's internals (not served), as the merged ConversationRepository's collector and scorer factories build them (the others are in Internals.kt, as androidx.lifecycle.k0_2 reads them; a name stands once); they only hold what they are given.
package com.google.android.recaptcha.internal

import android.app.Application
import android.content.ContentResolver

/** A collector made of others. */
class e1_2(val collectors: Any?) {
    companion object {
        /** The platform value the init request carries. */
        @JvmStatic
        fun k(): Any? = android.os.Build.VERSION.SDK_INT
    }
}

/** A collection mode ([G] is the one scored without the registry), also the client's state: [i] not started, [v] started. */
class m0_2(val value: Int) {
    override fun equals(other: Any?) = other is m0_2 && other.value == value
    override fun hashCode() = value

    companion object {
        @JvmField
        val G = m0_2(7)

        @JvmField
        val i = m0_2(0)

        @JvmField
        val v = m0_2(1)

        /** Writes a token into a cache (continuation-passing form); its body is not in the sources. */
        @JvmStatic
        fun j(cache: Any?, token: String): Any? =
            throw UnsupportedOperationException("reCAPTCHA's token cache is not in the sources")
    }
}

object eh_2 {
    @JvmStatic
    fun a() = Unit
}

interface y7_2
/** The client's token store: a reads the stored token (continuation-passing form); its body is not in the sources. */
interface o7_2 {
    fun a(continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        throw UnsupportedOperationException("reCAPTCHA's token store is not in the sources")
}

/** The init request's inputs: the context (a), the token source (b), the settings (c), and the version (d). */
interface c8_2 {
    val a: android.content.Context
    val b: Any?
    val c: ClientSettings

    companion object {
        @JvmField
        val d: Any? = null
    }
}
interface x7_2

class p6(val parts: Any?, val executor: y7_2? = null) {
    constructor(application: Application, executor: y7_2) : this(application as Any, executor)
}

class q6_2(val contentResolver: ContentResolver)
class r6_2(val application: Application, val executor: y7_2)
class s6_2(val kind: Int)

class t6_2 {
    @JvmField
    var a: Boolean = false
}

class a7_2(val executor: y7_2, @JvmField val a: g7_2) {
    /** Whether it is enabled (b), and its settings (c). */
    @JvmField
    var b: Boolean = true

    @JvmField
    var c: ClientSettings = ClientSettings(0, null, null)
}

/** A scorer. */
interface z8_2
class x8(val factory: app.providers.ScoreRequestFactory) : z8_2
class w8_2(val registry: z7_2, val factory: app.providers.ScoreRequestFactory) : z8_2
