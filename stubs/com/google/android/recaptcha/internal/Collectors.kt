// Stand-in for reCAPTCHA Enterprise's internals (not served), as the merged ConversationRepository's collector and scorer factories build them (the others are in Internals.kt, as androidx.lifecycle.k0_2 reads them; a name stands once); they only hold what they are given.
package com.google.android.recaptcha.internal

import android.app.Application
import android.content.ContentResolver

/** A collector made of others. */
class e1_2(val collectors: Any?)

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
    }
}

object eh_2 {
    @JvmStatic
    fun a() = Unit
}

interface y7_2
interface o7_2
interface c8_2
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

class a7_2(val executor: y7_2, @JvmField val a: g7_2)

/** A scorer. */
interface z8_2
class x8(val factory: app.providers.ScoreRequestFactory) : z8_2
class w8_2(val registry: z7_2, val factory: app.providers.ScoreRequestFactory) : z8_2
