// Stand-in for kotlinx.coroutines' launch (with its default arguments' mask) under the name the conversation screen's
// action handler calls it by; hands on to the served builder through ch.e0_2.t.
package concurrent

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object CoroutineHelper {
    @JvmStatic
    fun launch(scope: Any, context: CoroutineContext?, block: Any, mask: Int): Job = ch.e0_2.t(scope, context, block, mask)
}
