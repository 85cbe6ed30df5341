// Stand-ins for ExoPlayer's analytics event lambdas and its MediaMetricsListener (compiled into the app; not
// on this class path): an event told to a playback listener, and the reports handed to the platform's
// playback session.
package app.events

import analytics.PlaybackListener
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import mediautil.ListenerEvent

/** One analytics event, picked by [kind], told to a playback listener. */
class EventAction(@JvmField val kind: Int) : ListenerEvent {
    override fun invoke(listener: Any?) {
        listener as PlaybackListener
    }
}

class MetricsReporter(@JvmField val session: PlaybackSession) {
    companion object {
        @JvmStatic
        fun reportTrackChange(owner: MetricsReporter, event: TrackChangeEvent) = owner.session.reportTrackChangeEvent(event)

        @JvmStatic
        fun reportNetworkEvent(owner: MetricsReporter, event: NetworkEvent) = owner.session.reportNetworkEvent(event)

        @JvmStatic
        fun reportPlaybackError(owner: MetricsReporter, event: PlaybackErrorEvent) = owner.session.reportPlaybackErrorEvent(event)

        @JvmStatic
        fun reportPlaybackMetrics(owner: MetricsReporter, metrics: PlaybackMetrics) = owner.session.reportPlaybackMetrics(metrics)

        @JvmStatic
        fun reportPlaybackState(owner: MetricsReporter, event: PlaybackStateEvent) = owner.session.reportPlaybackStateEvent(event)
    }
}
