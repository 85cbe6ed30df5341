/*
 * Bundles many small deferred actions into one Runnable. The kind code picks a branch in run,
 * target is the object acted on, and argument is the value handed to it. Each branch casts both to
 * the types it needs before calling into them. Nothing happens until run is called, so whoever
 * queues the object controls its thread and timing. Kind 26 chains into a second instance of this
 * class, kind 27, with the same flag, and runs it on a new thread.
 */
package app.dispatch

import activity.LifecycleOwnerHolder
import activity.UploadCallback
import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import androidx.fragment.app.o0_2
import app.collect.AudioFocusListener
import app.collect.EventConsumer
import app.collect.NetworkMonitor
import app.collect.NetworkStateHelper
import app.collect.PostQueue
import app.collect.ReleaseHolder
import app.collect.ValueUpdateTask
import app.credentials.CredentialResult
import audio.AudioFocusHolder
import channels.ConfigHolder
import chat.ChatListener
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.d0_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import coroutines.ContinuationHolder
import dispatchers.DescriptorPayload
import errors.DataEvent
import errors.ErrorEvent
import events.EventSink
import fonts.TypefaceHolder
import holders.DelayedHolder
import holders.WakeLockHolder
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.i0_2
import manager.ManagerHolder
import payloads.ChatEventPayload
import player.base.PendingEvent
import playback.EventDispatcherHost
import playback.PlaybackSession
import queue.QueueEntry
import queue.QueueItem
import queue.QueueState
import results.ResultHolder
import runtime.NetworkReceiver
import runtime.SerialRunner
import scheduling.QueueManager
import segments.SegmentApplier
import segments.SegmentState
import state.ComposeStateUtils

/**
 * Kind, target and argument are fixed at construction. A target or argument of the wrong type for
 * its kind fails with ClassCastException only when run executes, not when the object is built.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    /**
     * Always builds a kind 7 task and ignores its Int parameter, so run later passes the source
     * future to the target's k.
     */
    constructor(future: d0_2, unusedKind: Int, source: ListenableFuture<*>) : this(7, future, source)

    override fun run() {
        // Any kind outside 0..28, negatives included, falls to the else branch, which requires a
        // PlaybackSession target and a SegmentState argument.
        when (kind) {
            // Kinds 0 to 6 fetch the callback from the holder at run time rather than at
            // construction, so a callback replaced before run is the one that receives the
            // success, credential result or error.
            0 -> (target as CallbackHolder).callback().onSuccess((argument as i0_2).d)
            1 -> (target as CallbackHolder).callback().onError(argument as ErrorEvent)
            2 -> (target as CallbackHolder).callback().onResult(argument as CredentialResult)
            3 -> (target as ManagerHolder).callback().onSuccess((argument as i0_2).d)
            4 -> (target as ManagerHolder).callback().onResult(argument as CredentialResult)
            5 -> (target as ManagerHolder).callback().onError(argument as DataEvent)
            6 -> (target as ManagerHolder).callback().onError(argument as ErrorEvent)
            7 -> (target as d0_2).k(argument as ListenableFuture<*>)
            8 -> (target as d0_2).h(argument as ResultHolder)
            9 -> UserMetadata.b(target as UserMetadata, argument as List<*>)
            10 -> DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
            11 -> AppStartTrace.c(target as AppStartTrace, argument as TraceMetric.Builder)
            12 -> `RemoteConfigKt$configUpdates$1$registration$1`.a(target as ConfigHolder, argument as ConfigUpdate)
            13 -> (target as EventConsumer).accept(argument)
            14 -> (target as ChatListener).onEvent(argument as ChatEventPayload)
            15 -> {
                target as EventSink
                target.delegate.deliver(argument)
            }
            16 -> (target as ContinuationHolder).resumeOn(argument as DescriptorPayload, Unit)
            17 -> {
                target as o0_2
                target.getLifecycle().a(UploadCallback(0, argument as LifecycleOwnerHolder, target))
            }
            18 -> (target as TypefaceHolder).applyTypeface(argument as Typeface)
            19 -> {
                // The argument's action runs before the item's state is replaced and
                // onStateChanged fires, so the listener sees the new state only after the action
                // finishes. If the action throws, the state stays unchanged and no notification is
                // sent.
                target as QueueItem; argument as QueueState
                argument.action.run()
                target.state = argument; target.onStateChanged.run()
            }
            20 -> {
                target as QueueManager; argument as QueueItem
                // Holding the manager's lock keeps waiting, active and byKey consistent while the
                // item moves from waiting to active.
                synchronized(target) {
                    // Copies the active set before the item is added, so the loop below notifies
                    // the items that were already active.
                    val previous = HashSet(target.active as HashSet<QueueItem>)
                    (target.waiting as HashSet<QueueItem>).remove(argument); (target.active as HashSet<QueueItem>).add(argument)
                    val source = argument.state?.source
                    // The key mapping is dropped when the item has no source or its entry is not
                    // active. A null state or a null key leaves byKey untouched.
                    if (source == null || !(source.entry as QueueEntry).isActive()) {
                        argument.state?.key()?.let { (target.byKey as HashMap<Any?, Any?>).remove(argument.state?.key()) }
                    }
                    // The moved item is notified first, then each item from the earlier snapshot.
                    target.notifyItem(argument)
                    for (item: QueueItem in previous) target.notifyItem(item)
                }
            }
            21 -> {
                target as Context
                // Stores the audio service in a shared static before onReady runs, so the listener
                // can read it there. The value may be null if the service is unavailable.
                AudioFocusHolder.audioManager = target.getSystemService("audio") as AudioManager?
                (argument as AudioFocusListener).onReady()
            }
            22 -> {
                target as SerialRunner; argument as Runnable
                // The finally block calls scheduleNext even when the task throws, so one failing
                // task does not stop the runner's later tasks. The exception still propagates to
                // the caller.
                try { argument.run() } finally { target.scheduleNext() }
            }
            23 -> {
                target as DelayedHolder; argument as SegmentApplier
                // The new value is derived from the current one and stored before the
                // ValueUpdateTask is built, so the posted task carries exactly the value the
                // holder now holds.
                val value = argument.apply(target.value)
                target.value = value
                val task = ValueUpdateTask(target, value, 1)
                val queue = target.queue as PostQueue
                // Only post while the handler's thread is still running.
                if (queue.handler.looper.thread.isAlive) {
                    queue.post(task)
                }
            }
            24 -> {
                target as NetworkMonitor; argument as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // Each run registers a fresh NetworkReceiver for the connectivity-change
                // broadcast. Two runs therefore leave two receivers registered.
                argument.registerReceiver(NetworkReceiver(target, 1), intentFilter)
            }
            25 -> {
                target as NetworkReceiver; argument as Context
                val networkMonitor = target.owner as NetworkMonitor
                val connectivityManager = argument.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active network to a network type code; stays 0 when it cannot be determined.
                var networkType = 0
                if (connectivityManager != null) {
                    // A SecurityException while reading network info resets the code to 0 instead
                    // of propagating. A null ConnectivityManager skips this block, and the code
                    // reported stays 0.
                    try {
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            networkType = 1
                        } else {
                            // Types 0, 4 and 5 are refined by subtype, while other types map
                            // directly. For example, type 1 gives 2 and type 9 gives 7. Type 0
                            // with subtype 13 gives 5, and an unlisted type gives 8. Subtype 20
                            // gives 9 only on API 29 or newer, and 0 below that.
                            networkType = when (activeNetworkInfo.type) {
                                0, 4, 5 -> when (activeNetworkInfo.subtype) {
                                    20 -> { if (Build.VERSION.SDK_INT >= 29) 9 else 0 }
                                    18 -> 2
                                    1, 2 -> 3
                                    13 -> 5
                                    15, 17, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14 -> 4
                                    else -> 6
                                }
                                1 -> 2
                                6 -> 5
                                9 -> 7
                                else -> 8
                            }
                        }
                    } catch (ignored: SecurityException) { networkType = 0 }
                }
                // On API 31 and newer, a code of 5 goes to NetworkStateHelper together with the
                // context instead of being reported directly. Every other code goes straight to
                // onNetworkTypeChanged.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) NetworkStateHelper.update(argument, networkMonitor) else networkMonitor.onNetworkTypeChanged(networkType)
            }
            26 -> {
                target as ReleaseHolder; argument as AtomicBoolean
                val wakeLocks = target.wakeLocks
                // The flag is checked here and checked again by kind 27 under the holder's lock,
                // so clearing it after the thread starts still prevents the release. The release
                // runs on a new thread, never the caller's.
                if (argument.get()) Thread(TaskDispatcher(27, wakeLocks, argument), "ExoPlayer:WakeLockManager").start()
            }
            27 -> {
                target as WakeLockHolder; argument as AtomicBoolean
                synchronized(target) {
                    if (argument.get()) {
                        (target.payload as PowerManager.WakeLock?)?.release()
                    }
                }
            }
            // This kind requires the holder's payload to be an EventDispatcherHost and dispatches
            // the pending event through its listeners.
            28 -> ((target as WakeLockHolder).payload as EventDispatcherHost).listeners.dispatch(argument as PendingEvent)
            else -> {
                target as PlaybackSession; argument as SegmentState
                val stateRecord = target.record
                // Hands the new state to ComposeStateUtils.update along with the listeners reached
                // through the session record's owner.
                ComposeStateUtils.update(stateRecord.owner.listeners, argument)
            }
        }
    }
}
