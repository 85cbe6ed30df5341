// ExoPlayer's constants (compiled into the app; not on this class path) that TaggedHolder reads: the nil UUID.
package player.base

import java.util.UUID

object PlayerDefaults {
    @JvmField
    val DEFAULT_UUID: UUID = UUID(0L, 0L)
}
