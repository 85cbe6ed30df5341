// Stand-in for a media player's merging media period: its stages, their track groups and its callback.
// Library: ExoPlayer (media3: served, but not on this class path).
package t5

import d6.LoadSource
import d6.MediaTrackGroups

class Engine(val stages: List<Stage>, val callback: Callback) : LoadSource {
    @JvmField
    var pendingPrepareCount: Int = stages.size

    @JvmField
    var trackGroups: MediaTrackGroups? = null

    class Stage(val trackGroups: MediaTrackGroups) {
        fun assertPrepared() {}
    }

    interface Callback {
        fun onContinueLoading(engine: Engine)

        fun onPrepared(engine: Engine)
    }
}
