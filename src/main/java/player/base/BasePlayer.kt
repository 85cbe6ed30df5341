/*
 * Gives concrete players common queries and a playlist move operation built on their core state.
 * The class reaches that state by casting itself to CoreComponents, so each subclass must also
 * implement that interface. The window field holds whatever its constructor supplies; the live and
 * dynamic checks reuse it as a scratch TimelineWindow. moveMediaItem checks its arguments,
 * reorders the media source holders, builds a new PlaylistTimeline and works out the new playback
 * info. It then sends the move to the internal player's handler and publishes the new info.
 */
package player.base

import android.net.http.SslCertificate
import app.collect.ArrayUtils
import java.security.cert.X509Certificate
import messaging.MessengerHandle
import pigeon.ProxyApiRegistrar
import playback.CoreComponents
import playback.MoveMediaItemsMessage
import playback.PlaylistTimeline
import sourceinfo.MediaSourceInfo
import sourceinfo.SourceInfoLeaf
import util.Preconditions

abstract class BasePlayer : PlayerCommands {
    /**
     * Its type depends on the constructor: the Int constructor gives an ArrayList or a
     * TimelineWindow, and the others store the handle or registrar. Only a TimelineWindow
     * satisfies the casts in isCurrentWindowLive and isCurrentWindowDynamic.
     */
    @JvmField
    val window: Any

    constructor(kind: Int) {
        // A kind of 2 gives an empty list, and every other value gives a TimelineWindow.
        window = when (kind) {
            2 -> ArrayList<Any?>()
            else -> TimelineWindow()
        }
    }

    constructor(handle: MessengerHandle) {
        window = handle
    }

    constructor(pigeonRegistrar: ProxyApiRegistrar) {
        window = pigeonRegistrar
    }

    override val isPlaying: Boolean
        get() {
            val pl = this as CoreComponents
            // True only when the state is 3, play-when-ready is set and the suppression reason is
            // 0; the thread check runs only once the first two conditions hold.
            if (pl.getPlaybackState() == 3 && pl.getPlayWhenReady()) {
                pl.verifyApplicationThread()
                if (pl.playbackInfo.playbackSuppressionReason == 0) {
                    return true
                }
            }
            return false
        }

    override fun isCurrentWindowLive(): Boolean {
        val pl = this as CoreComponents
        val timeline = pl.getCurrentTimeline()
        // An empty timeline returns false before getWindow runs; otherwise getWindow fills the
        // shared window object for the current index, with a position projection of 0.
        return !timeline.isEmpty() &&
                timeline.getWindow(pl.getCurrentWindowIndex(), window as TimelineWindow, 0L).isLive()
    }

    override fun isCurrentWindowDynamic(): Boolean {
        val pl = this as CoreComponents
        val timeline = pl.getCurrentTimeline()
        return !timeline.isEmpty() &&
                timeline.getWindow(pl.getCurrentWindowIndex(), window as TimelineWindow, 0L).isDynamic
    }

    abstract fun seekToWindow(windowIndex: Int, positionMs: Long, seekToPrevious: Boolean)

    /**
     * Searches depth-first: null children give false, leaves are compared to originalMedia by
     * equals, nested infos are searched recursively, and any other child type throws
     * IllegalStateException.
     */
    open fun containsMediaSourceInfo(mediaSourceInfo: MediaSourceInfo, originalMedia: Any?): Boolean {
        var mediaSource: Any?
        val children = mediaSourceInfo.children ?: return false
        val size = children.size
        var i = 0
        while (i < size) {
            mediaSource = children[i]
            if (mediaSource is SourceInfoLeaf) {
                if (mediaSource == originalMedia) return true
            } else if (mediaSource is MediaSourceInfo) {
                if (containsMediaSourceInfo(mediaSource, originalMedia)) return true
            } else {
                throw IllegalStateException("Unexpected child source info $mediaSource")
            }
            i++
        }
        return false
    }

    override fun onChildSourceInfo(mediaSourceInfo: MediaSourceInfo?, topMediaSource: Any?) {}

    abstract fun toX509Certificate(securityInfo: SslCertificate)
            : X509Certificate?

    /**
     * Moves the media item at [currentIndex] to [newIndex] in the playlist.
     */
    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        if (currentIndex == newIndex) {
            return
        }
        // The range is half-open, so exactly one item, the one at currentIndex, is moved.
        val toIndex = currentIndex + 1
        val p2 = this as CoreComponents
        p2.verifyApplicationThread()
        Preconditions.checkArgument(
            currentIndex >= 0 && currentIndex <= toIndex &&
                    newIndex >= 0
        )
        val holders = p2.mediaSourceHolders
        val size = holders.size
        val clampedToIndex = minOf(toIndex, size)
        // Keeps the moved block inside the list; for example, with size 5, currentIndex 1 and
        // newIndex 9, clampedToIndex is 2 and clampedNewIndex is min(9, 5 - 1) = 4, so the item
        // ends up last.
        val clampedNewIndex = minOf(
            newIndex,
            size - (clampedToIndex - currentIndex)
        )
        // An out-of-range source or an unchanged final position returns here, before the ack
        // counter or any state is touched.
        if (currentIndex >= size || currentIndex == clampedToIndex || currentIndex == clampedNewIndex) {
            // Do nothing.
            return
        }
        // Read before the holders are reordered, so the position mapping below can compare the old
        // timeline with the new one.
        val oldTimeline = p2.getCurrentTimeline()
        // Counted once for each move that passes the checks, before the message is sent.
        p2.pendingOperationAcks++
        ArrayUtils.moveItems(
            currentIndex, clampedToIndex, clampedNewIndex,
            holders
        )
        val newShuffleOrder = p2.shuffleOrder
        p2.shuffleOrder =
            newShuffleOrder
        val newTimeline = PlaylistTimeline(
            holders,
            p2.shuffleOrder
        )
        val oldPlaybackInfo = p2.playbackInfo
        // Built on the calling thread from the old window index and content position, then
        // published by updatePlaybackInfo without waiting for the handler to apply the move.
        val playbackInfo = p2.maskTimelineAndPosition(
            oldPlaybackInfo, newTimeline,
            p2.getPeriodPositionAfterTimelineChanged(
                oldTimeline, newTimeline,
                p2.getCurrentWindowIndexInternal(
                    oldPlaybackInfo
                ), p2.getContentPositionInternal(
                    p2.playbackInfo
                )
            )
        )
        val shuffleOrder = p2.shuffleOrder
        val internalPlayer = p2.internalPlayer
        // Message 19 carries the same clamped range and target that were applied to holders above,
        // so both sides reorder in the same way.
        internalPlayer.handler.obtainMessage(19, MoveMediaItemsMessage(
            currentIndex,
            clampedToIndex,
            clampedNewIndex,
            shuffleOrder
        ))
            .sendToTarget()
        p2.updatePlaybackInfo(
            playbackInfo,
            0,
            false,
            5,
            -9223372036854775807L,
            -1,
            false
        )
    }
}
