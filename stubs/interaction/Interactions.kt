// Stand-ins for Compose's interactions: an interaction that starts and the one that ends it, emitted on a
// MutableInteractionSource (the served MutableSharedFlow).
package interaction

class PendingSignal

class CancelSignal(val signal: PendingSignal)

typealias ChannelSender = kotlinx.coroutines.flow.MutableSharedFlow<Any>

/** A drag that starts, and the one that ends it (Compose's DragInteraction.Start/Stop). */
class StartInteraction

class StopInteraction(val start: StartInteraction)

/** The interaction source the drag's interactions are emitted on. */
typealias InteractionEmitter = kotlinx.coroutines.flow.MutableSharedFlow<Any>
