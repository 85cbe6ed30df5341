// Stand-in for ExoPlayer's MediaPeriodId (compiled into the app; not on this class path): a period's index
// ([uid]) and the ad group it plays, or -1 for content.
package player.source

data class PeriodKey(@JvmField val uid: Int, @JvmField val adGroupIndex: Int = -1) {
    fun isAd(): Boolean = adGroupIndex != -1
}
