// Stand-in for Compose's coroutine-scope helper that runs a gesture block. Compose's input pipeline is a
// renderer and is not rebuilt, so there are no pointer events for the block to wait on.
package ch

import androidx.lifecycle.m0_2

object CoroutineHelper {
    fun runInScope(block: m0_2) {}
}
