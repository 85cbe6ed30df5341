// Stand-in for Compose's focusable bring-into-view request block (kind 12). Compose's layout is not rebuilt:
// there is no parent to scroll.
package app.actions

import kotlinx.coroutines.CoroutineScope

class FocusLaunchTask(val node: Any?, val continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
