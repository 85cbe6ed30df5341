// Stands in for kotlinx.coroutines' builders facade under its shrunk name: C is withContext.
package ch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

object e0_2 {
    suspend fun <T> C(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
