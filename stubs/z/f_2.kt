// Stand-in for Compose's MutableInteractionSource under its shrunk name (Compose is not on the class path):
// a emits an interaction on the served MutableSharedFlow its collectors read.
package z

import kotlinx.coroutines.flow.MutableSharedFlow

class f_2 {
    val interactions = MutableSharedFlow<e_2>(extraBufferCapacity = 16)

    fun a(interaction: e_2) {
        interactions.tryEmit(interaction)
    }
}
