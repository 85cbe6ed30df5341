// Stand-in for Compose's coroutine-scope helper: runs a gesture block where Compose would start it.
package ch

import androidx.lifecycle.m0_2

object CoroutineHelper {
    fun runInScope(block: m0_2) {
        block.run()
    }
}
