/*
 * Picks behaviour by a fixed integer kind set at construction, so one class serves as a
 * message-channel handler, a success and failure callback, and a task invoker. As a channel
 * handler it replies with either the device SDK level wrapped in a one-element list or a
 * three-element error list of class name, text, and cause with stack trace. As a result callback
 * it turns a reply into a Result, reading any list longer than one as an error triple. As an
 * invoker it reacts to playback events by posting callbacks to a component's handler, notifying a
 * state callback, or marking an output ended.
 */
package geocoding

import android.graphics.Insets
import android.media.metrics.LogSessionId
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import callbacks.FailureCallback
import callbacks.SuccessCallback
import app.collect.ArrayUtils
import media.ChannelHandler
import messaging.ReplyChannel
import geocoding2.PigeonException
import playback.AudioOutput
import playback.CallbackHolder
import playback.Connection
import playback.OutputRef
import playback.PlaybackEvent
import playback.ResultWrapper
import tasks.Invoker

/**
 * Because kind is a val, every call on an instance takes the same branch of each when expression,
 * and kinds with no explicit branch fall to each else.
 */
class GeocodeListenerHandler(@JvmField val kind: Int) : ChannelHandler, FailureCallback, SuccessCallback, Invoker {

    /**
     * The first argument is discarded, so callers that pass an extra leading value still pick a
     * kind.
     */
    constructor(ignored: Any?, kind: Int) : this(kind)

    override fun handleMessage(message: Any?, reply: ReplyChannel) {
        when (kind) {
            22 -> {
                // Any Throwable raised while building the list is encoded instead of thrown, so
                // reply is still called exactly once on this path.
                val list: List<Any?> = try {
                    listOf(Build.VERSION.SDK_INT.toLong())
                } catch (e: Throwable) {
                    // A PigeonException keeps its own code, message and details, while any other
                    // Throwable becomes something like ["IllegalStateException",
                    // "java.lang.IllegalStateException: x", "Cause: null, Stacktrace: ..."].
                    if (e is PigeonException) {
                        listOf(e.code, e.errorMessage, e.details)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                        )
                    }
                }
                reply.reply(list)
            }

            25 -> {
                // The exception is created only to be encoded and is never thrown, and since it
                // has no cause the third element always begins with "Cause: null".
                val e: Throwable = UnsupportedOperationException(
                    "Call references class `android.location.Geocoder.GeocodeListener`, which requires api version 33."
                )
                reply.reply(
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                )
            }

            26 -> {
                val e: Throwable = UnsupportedOperationException(
                    "Call references class `android.location.Geocoder.GeocodeListener`, which requires api version 33."
                )
                reply.reply(
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                )
            }

            else -> {
                val e: Throwable = UnsupportedOperationException(
                    "Call references class `android.location.Geocoder.GeocodeListener`, which requires api version 33."
                )
                reply.reply(
                    listOf(
                        e.javaClass.simpleName,
                        e.toString(),
                        "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
                    )
                )
            }
        }
    }

    override fun onFailure(e: Exception) {}

    // The resulting Result values are built but not handed to any callback.
    override fun onResult(listener: Any?) {
        when (kind) {
            23 -> if (listener is List<*>) {
                // A reply of zero or one element counts as success; a longer one is read as code,
                // message and details, so a two-element list makes listener[2] throw and
                // non-String entries fail the casts.
                if (listener.size > 1) {
                    Result.failure<Unit>(
                        PigeonException(listener[0] as String, listener[1] as String, listener[2] as String?)
                    )
                } else {
                    Result.success(Unit)
                }
            } else {
                // A reply that is not a list, null included, is treated as an unreachable channel,
                // and each branch names its own channel in the message.
                Result.failure<Unit>(
                    PigeonException(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeocodeListener.onError'.",
                        ""
                    )
                )
            }

            else -> if (listener is List<*>) {
                if (listener.size > 1) {
                    Result.failure<Unit>(
                        PigeonException(listener[0] as String, listener[1] as String, listener[2] as String?)
                    )
                } else {
                    Result.success(Unit)
                }
            } else {
                Result.failure<Unit>(
                    PigeonException(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeocodeListener.onGeocode'.",
                        ""
                    )
                )
            }
        }
    }

    override fun invoke(on: Any?) {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 only check that the argument is an EventTarget, and any other type
                // throws ClassCastException.
                on as EventTarget
            }

            1 -> {
                on as EventTarget
            }

            15 -> {
                val event = on as PlaybackEvent
                val output = event.output
                // Only the event currently stored as the output's stream event is acted on, so
                // events from an earlier stream are ignored, and nothing is posted without a
                // listener.
                if (event == output.streamEvent && output.listener != null) {
                    val state = output.state
                    val frameSize = state.frameSize
                    val durationUs: Long
                    if (frameSize != -1) {
                        // Integer division gives whole frames, e.g. a bufferSize of 8192 and
                        // frameSize of 4 give 2048 frames, which are then converted to
                        // microseconds at the track's sample rate.
                        val frames = (state.config.bufferSize / frameSize).toLong()
                        // host is asserted non-null, so a null host throws NullPointerException
                        // here.
                        val host = output.host!!
                        durationUs = ArrayUtils.framesToDurationUs(host.track.sampleRate, frames)
                    } else {
                        // Unset duration
                        durationUs = -9223372036854775807L
                    }
                    // The elapsedRealtime clock keeps counting through deep sleep, so this gap
                    // stays accurate across sleep.
                    val elapsed = SystemClock.elapsedRealtime() - output.lastWriteTime
                    val listener = output.listener
                    val bufferSize = output.state.config.bufferSize
                    val durationMs = ArrayUtils.usToMs(durationUs)
                    val componentHolder = (listener.owner as ResultWrapper).componentHolder
                    val handler = componentHolder.handler
                    if (handler != null) {
                        // The callback runs on the handler's thread with the buffer size, the
                        // duration in milliseconds and the elapsed time; with no handler, the
                        // report is dropped.
                        handler.post(CallbackHolder(componentHolder, bufferSize, durationMs, elapsed))
                    }
                }
            }

            16 -> {
                val event = on as PlaybackEvent
                // The pending counter is decremented before the listener check, so it drops even
                // when no listener is attached.
                AudioOutput.pendingCount.getAndDecrement()
                val listener = event.output.listener
                if (listener != null) {
                    val id = event.config.id
                    val connection = Connection()
                    val componentHolder = (listener.owner as ResultWrapper).componentHolder
                    val handler = componentHolder.handler
                    if (handler != null) {
                        handler.post(CallbackHolder(componentHolder, connection, 3))
                    }
                }
            }

            17 -> {
                val event = on as PlaybackEvent
                val output = event.output
                if (event == output.streamEvent) {
                    val listener = output.listener
                    // A state change is reported only for the current stream event and only while
                    // notifyEnabled is set, and a null stateCallback skips it.
                    if (listener != null && output.notifyEnabled) {
                        val stateCallback = (listener.owner as ResultWrapper).stateCallback
                        if (stateCallback != null) {
                            stateCallback.notifyChanged()
                        }
                    }
                }
            }

            18 -> {
                val event = on as PlaybackEvent
                val output = event.output
                if (event == output.streamEvent) {
                    // A stale event from a previous stream leaves ended unchanged.
                    output.ended = true
                }
            }

            else -> {
                // Every other kind expects an OutputRef, and any other argument type throws
                // ClassCastException.
                val listener = (on as OutputRef).output.listener
                if (listener != null) {
                    val wrapper = listener.owner as ResultWrapper
                    // capabilitiesListener is read under the wrapper's lock, and the settings are
                    // read under the selector's own lock; the two locks are taken one after the
                    // other, never nested.
                    val capabilitiesListener = synchronized(wrapper.lock) {
                        wrapper.capabilitiesListener
                    }
                    if (capabilitiesListener != null) {
                        val selector = capabilitiesListener as selection.Selector
                        synchronized(selector.lock) {
                            // settings!! throws NullPointerException if the selector has no
                            // settings.
                            selector.settings!!
                        }
                    }
                }
            }
        }
    }

    // Framework accessors kept apart from the callers that need them.
    companion object {
        @JvmStatic
        fun insetsLeft(insets: Insets): Int = insets.left

        @JvmStatic
        fun noLogSessionId(): LogSessionId = LogSessionId.LOG_SESSION_ID_NONE

        @JvmStatic
        fun consumedInsets(): WindowInsets = WindowInsets.CONSUMED

        /**
         * The cast is unchecked, so passing null or a value of another type makes it throw.
         */
        @JvmStatic
        fun asInsetsAnimation(value: Any?): WindowInsetsAnimation = value as WindowInsetsAnimation

        @JvmStatic
        fun insetsTop(insets: Insets): Int = insets.top

        @JvmStatic
        fun insetsRight(insets: Insets): Int = insets.right

        @JvmStatic
        fun insetsBottom(insets: Insets): Int = insets.bottom
    }
}
