package guidekit

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The help-centre kit the article screen reads pages through; the screen asks it whether a
 * link is one of its pages (else the link goes to the conversation as text).
 */
interface GuideKit {
    suspend fun canOpenUrl(url: String): Boolean

    /** [canOpenUrl] in continuation-passing form, as compiled callers call it. */
    fun b(url: String, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        suspend { canOpenUrl(url) }.startCoroutineUninterceptedOrReturn(continuation)
}
