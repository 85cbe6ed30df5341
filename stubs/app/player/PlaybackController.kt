// Stand-in for ExoPlayer's track selection (compiled into the app; not served under this name): the scores of
// the tracks a controller compares, updated from a captured index.
package app.player

class PlaybackController {
    val scores = ArrayList<Int>()

    companion object {
        @JvmStatic
        fun updateScores(controller: PlaybackController, ref: kotlin.jvm.internal.f0_2): Boolean = controller.scores.add(ref.d)
    }
}
