// Stand-in for kotlinx.coroutines' builders as Compose's node code calls them: launch with its default
// arguments, and coroutineScope; both hand on to the served library.
package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The served CoroutineScope under the name the node code uses. */
typealias TaskScope = CoroutineScope

object CoroutineHelper {
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    suspend fun runScoped(block: suspend CoroutineScope.() -> Unit) = coroutineScope(block)
}
