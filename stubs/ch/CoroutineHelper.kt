// Stand-in for kotlinx.coroutines' coroutineScope as Compose's gesture code calls it: runs a gesture block in a
// child scope of the caller, until the block and what it launched end.
package ch

import androidx.lifecycle.m0_2
import kotlinx.coroutines.coroutineScope

object CoroutineHelper {
    suspend fun runInScope(block: m0_2) = coroutineScope { block.invoke(this) }
}
