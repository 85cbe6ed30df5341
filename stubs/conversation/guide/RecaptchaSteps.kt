// Stand-ins for reCAPTCHA's internals (not served) under the names GuideArticleCoroutine's cases 0 and 11 give them:
// a loader of the client's result (c loads it, in continuation-passing form), the result it loads, and the step
// those cases run with it; their bodies are not in the sources (see com.google.android.recaptcha.internal.Step).
package conversation.guide

import com.google.android.recaptcha.internal.Step
import kotlin.coroutines.Continuation

class ResultLoader {
    fun c(continuation: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("reCAPTCHA's result loader is not in the sources")
}

class LoadedResult

class CoroutineBlock(vararg captured: Any?) : Step(*captured)
