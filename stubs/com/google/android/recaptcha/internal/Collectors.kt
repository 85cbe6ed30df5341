// Stand-in for reCAPTCHA Enterprise's internals (not served), as the merged ConversationRepository's collector and scorer factories build them; they only hold what they are given.
package com.google.android.recaptcha.internal

import android.app.Application
import android.content.ContentResolver

object eh_2 {
    @JvmStatic
    fun a() = Unit
}

interface y7_2
interface o7_2
interface c8_2
interface x7_2

class q6_2(val contentResolver: ContentResolver)
class r6_2(val application: Application, val executor: y7_2)
class s6_2(val kind: Int)

class t6_2 {
    @JvmField
    var a: Boolean = false
}


/** A scorer. */
interface z8_2
class x8(val factory: app.providers.ScoreRequestFactory) : z8_2
class w8_2(val registry: z7_2, val factory: app.providers.ScoreRequestFactory) : z8_2
