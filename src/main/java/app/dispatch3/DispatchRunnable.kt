/*
 * Runs one of many small deferred actions picked by an integer kind, so one Runnable type can be
 * posted to handlers and executors. The actions cover player state updates, Firebase app deletion
 * and background tasks, metrics reporting, audio route changes, network request callbacks,
 * geocoding replies to Dart, playlist refreshes and job completion. Each instance holds an untyped
 * target and payload, which run() casts to the types its kind expects. Kind 18 posts a new kind-19
 * instance to the dispatcher's handler, so reading the route and updating the listener happen as
 * two separate steps. The player kinds reach shared state through owner.segment.core and its
 * scheduler.
 */
package app.dispatch3

import android.app.job.JobParameters
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.os.Handler
import android.os.Trace
import android.util.Log

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService

import player.base.PendingEvent
import player.base.RequestConfig
import player.base.Timeline

import player.core.CoreComponents
import player.core.EventMarker
import player.core.PendingEventCallback
import player.core.PlaybackInfo
import player.core.PlaylistTimeline
import player.core.SegmentEntry
import player.core.SegmentQueue
import player.core.SegmentState

import player.source.PeriodKey
import player.update.InfoUpdate

import app.events.EventAction
import geocoding.GeocodeListenerHandler
import app.events.MetricsReporter
import app.handler.ChannelHandler
import app.launch.TaggedHolder
import app.localauth.AuthSession

import activities.ActivityReporter

import audio.playback.DeviceStateFactory
import audio.playback.OutputListener
import audio.playback.PlayerController

import callbacks.ReplyCallback

import channel.ListReceiver
import channel.Messenger

import checks.Checks

import clicks.ButtonClickSource

import cronet.DispatchTask
import cronet.GuardedRunnable
import cronet.RequestTask
import cronet.UrlResponse

import failures.Failures

import geocoding.GeocodeCallbackProxy

import geocoding2.PigeonException

import kotlin.collections.listOf

import lifecycle.viewmodel.Dispatcher

import media.playlist.PlaylistInfo
import media.playlist.PlaylistLoader
import media.playlist.PlaylistTracker
import media.tracker.PlaylistBundle

import messaging.ResultSink

import outcome.Outcome

import perf.EnabledCallback
import perf.bridge.PerfChannelHandler

import tasks.BackgroundTask

import tracing.TraceHelper

import ui.state.ComposeStateUtils

import v4.PolicyViolation

/**
 * kind selects the branch in run(); target and payload are stored untyped and only cast when run()
 * executes, so a mismatched pair fails then with a ClassCastException, not at construction.
 */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * Builds a kind-1 action from owner and config; the marker argument is not stored.
     */
    constructor(owner: ComponentHolder, config: RequestConfig, marker: EventMarker) : this(1, owner, config)

    /**
     * Each kind matches one branch below; any kind outside 0 to 28 falls to the else branch, which
     * finishes a scheduler job.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as ComponentHolder
                val pending = payload as PendingEvent
                val segment = owner.segment
                val core = segment.core
                // The pending event is stored on the core before listeners are told, so a listener
                // that reads core.pendingEvent during code 25 sees the new value.
                core.pendingEvent = pending
                core.listeners.send(25, PendingEventCallback(pending))
            }
            1 -> {
                val owner = target as ComponentHolder
                val config = payload as RequestConfig
                val segment = owner.segment
                val core = segment.core
                // Stores the new config, then sends an EventAction under the scheduler's current
                // token.
                core.requestConfig = config
                val scheduler = core.scheduler
                val token1 = scheduler.currentToken()
                scheduler.send(token1, EXCEPTION_18, EventAction(17))
            }
            2 -> {
                val owner = target as ComponentHolder
                val request = payload as SegmentQueue
                synchronized(request) {}
                var segment = owner.segment
                var core = segment.core
                var scheduler = core.scheduler
                // The token is derived from the tracker's current period key, which may be null,
                // so the message is tied to whatever period is current at run time.
                val token2 = scheduler.tokenFor(scheduler.tracker.currentKey as PeriodKey?)
                scheduler.send(token2, EXCEPTION_1, ChannelHandler(token2, request, EXCEPTION_25.toInt()))
                // requestConfig is cleared only after the ChannelHandler has been sent.
                core.requestConfig = null
            }
            3 -> {
                val owner = target as String
                val task = payload as TaskCompletionSource<Any?>
                try {
                    FirebaseApp.getInstance(owner).delete()
                    task.setResult(null)
                } catch (e: IllegalStateException) {
                    task.setResult(null)
                } catch (e: Exception) {
                    // Any other failure from getInstance or delete fails the task with that
                    // exception.
                    task.setException(e)
                }
            }
            4 -> {
                val owner = target as ButtonClickSource
                val eventButtonId = payload as String
                owner.listener.onClick(eventButtonId)
            }
            5 -> {
                val owner = target as ActivityReporter
                val activities = payload as ArrayList<*>
                owner.listener.onActivities(activities)
            }
            6 -> {
                val owner = target as BackgroundTask
                val task = payload as TaskCompletionSource<Any?>
                try {
                    // The task completes with null only if execute returns normally; any Exception
                    // it throws becomes the task's failure.
                    owner.execute()
                    task.setResult(null)
                } catch (e: Exception) {
                    task.setException(e)
                }
            }
            7 -> {
                val owner = target as ListReceiver
                val list = payload as ArrayList<*>
                owner.receive(list)
            }
            8 -> {
                val owner = target as Intent
                val countDownLatch = payload as java.util.concurrent.CountDownLatch
                FlutterFirebaseMessagingBackgroundService.I.q(owner, countDownLatch)
            }
            9 -> {
                val owner = target as CoreComponents
                val result = payload as InfoUpdate
                // Updates are counted down and only applied once the count reaches zero. For
                // example, with pendingCount 3 and an update of count 2, 1 remains and nothing is
                // applied; the next update of count 1 brings it to 0 and triggers the block below.
                owner.pendingCount = owner.pendingCount - result.count
                // A discontinuity in any of the batched updates sets hasPendingSeek, and it stays
                // set until the batch is applied.
                if (result.hasDiscontinuity) {
                    owner.seekPosition = result.seekPosition
                    owner.hasPendingSeek = true
                }
                if (owner.pendingCount == 0) {
                    val info = result.info as PlaybackInfo
                    val timeline = info.timeline
                    var positionDiscontinuity = true
                    var discontinuityWindowIndex = -1
                    // marks an unset position
                    var discontinuityPositionMs = -9223372036854775807L
                    // Going from a non-empty timeline to an empty one resets the current index to
                    // -1 and the start position to 0.
                    if (!owner.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        owner.currentIndex = -1
                        owner.startPosition = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val segments = (timeline as PlaylistTimeline).timelines.asList()
                        // The new playlist timeline must have one child per existing segment
                        // entry; checkState rejects a size mismatch before any entry's timeline is
                        // replaced, and then entry i takes child i.
                        Checks.checkState(segments.size == owner.segments.size)
                        for (i in segments.indices) {
                            (owner.segments[i] as SegmentEntry).timeline = segments[i] as Timeline
                        }
                    }
                    if (owner.hasPendingSeek) {
                        val bothEmpty = info.timeline.isEmpty() && owner.playbackInfo.timeline.isEmpty()
                        val sameMediaItem = info.periodKey.equals(owner.playbackInfo.periodKey)
                        val sameTime = info.contentPosition == owner.playbackInfo.position
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period key is unchanged and the new content position equals the old
                        // position.
                        if (bothEmpty || sameMediaItem && sameTime) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            discontinuityWindowIndex = owner.currentWindowIndex()
                            // For a non-ad period in a non-empty timeline, the reported position
                            // adds the period's offset. For example, contentPosition 5000 with
                            // positionOffset 2000 reports 7000; ads or an empty timeline report
                            // contentPosition as is.
                            if (!timeline.isEmpty() && !info.periodKey.isAd()) {
                                val adMediaIndex = info.periodKey
                                val contentPosition = info.contentPosition
                                val windowIndex = adMediaIndex.uid
                                val period = owner.period
                                // owner.period is a shared object passed to getPeriod, and its
                                // positionOffset is read right after.
                                timeline.getPeriod(windowIndex, period)
                                discontinuityPositionMs = contentPosition + period.positionOffset
                            } else {
                                discontinuityPositionMs = info.contentPosition
                            }
                        }
                    } else {
                        // Without a pending seek, all three discontinuity values go back to their
                        // unset defaults.
                        discontinuityWindowIndex = -1
                        discontinuityPositionMs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // Cleared before the update is applied, so the next batch starts without a
                    // pending seek.
                    owner.hasPendingSeek = false
                    val discontinuityPositionMs2 = discontinuityPositionMs
                    val buffered = info
                    owner.updatePlaybackInfo(buffered, 1, positionDiscontinuity, owner.seekPosition, discontinuityPositionMs2, discontinuityWindowIndex, false)
                }
            }
            10 -> {
                val owner = target as EnabledCallback
                val onConfigChanged = payload as PerfChannelHandler
                try {
                    // Reads Performance Monitoring's collection flag and hands it to the callback
                    // wrapped in an Outcome; any exception is passed to reportError along with the
                    // same callback.
                    val isEnabled = FirebasePerformance.getInstance().isPerformanceCollectionEnabled()
                    owner.invoke(Outcome(isEnabled))
                } catch (exception: Exception) {
                    PerfChannelHandler.reportError(owner, exception)
                }
            }
            11 -> {
                val owner = target as MetricsReporter
                val result = payload as TrackChangeEvent
                // Kinds 11 to 15 each forward one media metrics event to the MetricsReporter
                // method for that event type.
                MetricsReporter.reportTrackChange(owner, result)
            }
            12 -> {
                val owner = target as MetricsReporter
                val result = payload as NetworkEvent
                MetricsReporter.reportNetworkEvent(owner, result)
            }
            13 -> {
                val owner = target as MetricsReporter
                val result = payload as PlaybackErrorEvent
                MetricsReporter.reportPlaybackError(owner, result)
            }
            14 -> {
                val owner = target as MetricsReporter
                val result = payload as PlaybackMetrics
                MetricsReporter.reportPlaybackMetrics(owner, result)
            }
            15 -> {
                val owner = target as MetricsReporter
                val result = payload as PlaybackStateEvent
                MetricsReporter.reportPlaybackState(owner, result)
            }
            16 -> {
                val owner = target as ComponentHolder
                val request = payload as SegmentQueue
                // Takes and releases the request's lock before touching the scheduler.
                synchronized(request) {}
                var segment = owner.segment
                var core = segment.core
                var scheduler = core.scheduler
                val token3 = scheduler.tokenFor(scheduler.tracker.currentKey as PeriodKey?)
                // Same token lookup as kind 2, but sends an EventAction and leaves requestConfig
                // unchanged.
                scheduler.send(token3, EXCEPTION_35, EventAction(15))
            }
            17 -> {
                val owner = target as ComponentHolder
                val state = payload as SegmentState
                val segment = owner.segment
                val core = segment.core
                ComposeStateUtils.set(core.stateHolder, state)
            }
            18 -> {
                val owner = target as Dispatcher
                val routing = payload as AudioRouting
                val device = routing.routedDevice
                // A null routed device posts nothing; otherwise a kind-19 action with the device
                // runs later on the dispatcher's handler.
                if (device != null) {
                    (owner.handler as Handler).post(DispatchRunnable(19, owner, device))
                }
            }
            19 -> {
                val owner = target as Dispatcher
                val device = payload as AudioDeviceInfo
                // Nothing happens unless a listener is set and the player controller has a device
                // monitor.
                if ((owner.listener as OutputListener?) != null) {
                    val newValue = (owner.holder as TaggedHolder).value
                    val audioDeviceListener = (newValue as PlayerController).deviceMonitor ?: return
                    // The monitor is rebuilt only when the route actually changes, so repeated
                    // callbacks for the same device do no work.
                    if (device != audioDeviceListener.routedDevice) {
                        audioDeviceListener.routedDevice = device
                        val noisyReceiver = DeviceStateFactory.create(audioDeviceListener.context, audioDeviceListener.attributes, device)
                        audioDeviceListener.update(noisyReceiver)
                    }
                }
            }
            20 -> {
                val owner = target as String
                val executeOnExecutor = payload as GuardedRunnable
                // The callback runs inside a trace section, and Trace.endSection is called on both
                // the normal and the throwing path.
                TraceHelper.begin("JavaUploadDataSinkBase#executeOnExecutor " + owner + " running callback")
                try {
                    executeOnExecutor.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (suppressed: Throwable) {
                        // If closing the section also fails, that failure is attached as
                        // suppressed and the callback's own throwable is the one rethrown.
                        e.addSuppressed(suppressed)
                    }
                    throw e
                }
                Trace.endSection()
            }
            21 -> {
                val owner = target as RequestTask
                val callback = payload as UrlResponse
                val dispatcher = owner.dispatcher
                val onRedirectReceived = owner.currentUrl
                // Runs a redirect handler built from the dispatcher, the response and the task's
                // current URL on the task's own dispatcher.
                dispatcher.execute(
                    com.google.firebase.crashlytics.internal.concurrency.a_2(dispatcher, callback, onRedirectReceived, 11),
                    "onRedirectReceived"
                )
            }
            22 -> {
                val owner = target as RequestTask
                val callback = payload as DispatchTask
                // Wraps the callback in a kind-0 GuardedRunnable and posts it under the label
                // "read".
                owner.post(GuardedRunnable(owner, callback, 0), "read")
            }
            23 -> {
                val handler = target as GeocodeCallbackProxy
                val eventButtonId = payload as String
                val pigeonApi = handler.api
                val runnable = ReplyCallback(15)
                // When the registrar ignores calls to Dart, a failure is built and no message is
                // sent; otherwise the Dart side's onError gets [handler, message] over the
                // registrar's messenger and codec.
                if (pigeonApi.registrar().ignoreCallsToDart) {
                    Failures.of(PigeonException("ignore-calls-error", "Calls to Dart are being ignored.", ""))
                } else {
                    val messenger = pigeonApi.registrar().messenger as Messenger
                    val codec = pigeonApi.registrar().codec()
                    val dispatcher = Dispatcher(messenger, "dev.flutter.pigeon.geocoding_android.GeocodeListener.onError", codec, null, 4)
                    dispatcher.send(listOf(handler, eventButtonId), GeocodeListenerHandler(runnable, EXCEPTION_16.toInt()))
                }
            }
            24 -> {
                val handler = target as GeocodeCallbackProxy
                val activities = payload as List<*>
                val pigeonApi = handler.api
                val runnable = ReplyCallback(16)
                // Same guard as kind 23, but sends [handler, results] to the Dart side's
                // onGeocode, with ReplyCallback 16 and code 24.
                if (pigeonApi.registrar().ignoreCallsToDart) {
                    Failures.of(PigeonException("ignore-calls-error", "Calls to Dart are being ignored.", ""))
                } else {
                    val messenger = pigeonApi.registrar().messenger as Messenger
                    val codec = pigeonApi.registrar().codec()
                    val dispatcher = Dispatcher(messenger, "dev.flutter.pigeon.geocoding_android.GeocodeListener.onGeocode", codec, null, 4)
                    dispatcher.send(listOf(handler, activities), GeocodeListenerHandler(runnable, EXCEPTION_21.toInt()))
                }
            }
            25 -> {
                val owner = target as AuthSession
                val request = payload as ResultSink
                // Hands the session's current state to the result sink.
                request.accept(owner.state)
            }
            26 -> {
                val owner = target as PlaylistLoader
                val authOptions = payload as PlaylistInfo
                val holder = owner.callbacks
                val uri = authOptions.uri
                val tracker = holder.target as PlaylistTracker
                // Finds the bundle for this playlist's uri in the tracker state and forces a
                // refresh; a uri with no bundle fails the cast.
                val mediaPeriodHolder = tracker.state.bundles.get(uri) as PlaylistBundle
                mediaPeriodHolder.refresh(true)
            }
            27 -> {
                val owner = target as PlaylistBundle
                val rendererCapabilities = payload as Uri
                // loadPending is cleared before load runs, so load sees no pending request.
                owner.loadPending = false
                owner.load(rendererCapabilities)
            }
            28 -> {
                val owner = target as String
                val penalty = payload as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + owner, penalty)
                // Logs, then rethrows the violation, so this runnable ends by throwing on
                // whichever thread runs it.
                throw penalty
            }
            else -> {
                val owner = target as JobInfoSchedulerService
                val jobParameters = payload as JobParameters
                // Passing false to jobFinished tells the scheduler not to reschedule the job.
                owner.jobFinished(jobParameters, false)
            }
        }
    }

    /**
     * Codes passed to scheduler.send and to the geocoding reply handlers; kinds 23 and 24 pass the
     * last two through toInt().
     */
    companion object {
        private const val EXCEPTION_1 = 1020
        private const val EXCEPTION_16 = 23
        private const val EXCEPTION_18 = 1017
        private const val EXCEPTION_21 = 24
        private const val EXCEPTION_25 = 2
        private const val EXCEPTION_35 = 1013
    }
}
