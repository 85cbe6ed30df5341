// Stand-ins for Compose UI's Modifier, Alignment and DelegatingNode (a modifier node with its coroutine scope).
package ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

interface Modifier

interface Alignment

abstract class DelegatingNode {
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    open fun onDetach() {}
}
