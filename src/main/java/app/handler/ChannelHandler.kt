/*
 * Dispatches many unrelated callback interfaces through one class, where each instance holds a
 * target object and an integer kind, and most methods cast target to the type they need and switch
 * on kind to pick a branch. The class keeps no state of its own beyond these two values, so a kind
 * paired with the wrong target fails with an exception at the cast. The channel methods share one
 * list format: onMessage answers with a one-element list on success or a three-element error list,
 * and reply turns lists of that shape into Result values for a callback. Other branches update
 * playback metrics, build objects by reflection, map time to sample indices, route caption data,
 * reset upload bookkeeping in a database transaction, post gzip-compressed batches over HTTP, and
 * pass location, settings, auth and scheduled-job outcomes to their callbacks.
 */
package app.handler

import analytics.EventTime
import analytics.MetricsListener
import analytics.PlaybackListener
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.util.Log
import auth.AuthCallback
import auth.AuthError
import auth.AuthErrorType
import cg.Result
import channel.ChannelReply
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.encoders.EncodingException
import common.ErrorCodes
import common.FrameCounters
import construct.Allocators
import construct.InstanceFactory
import container.SeiConsumer
import data.HttpResponse
import data.LoadEventInfo
import extractor.CaptionUtil
import extractor.StreamMetadata
import extractor.TimestampConverter
import format.TrackFormat
import geocoding.ChannelError
import geocoding.GeoBounds
import geocoding.InstanceCallback
import geocoding.InstanceManager
import geocoding.ReferenceCallback
import http.HttpRequest
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import location.MethodResult
import location.PositionCallback
import logging.Logger
import logs.BatchRequest
import logs.LogResponse
import mediautil.ListenerEvent
import mediautil.MathUtil
import mediautil.ParsableBytes
import messaging.MessageHandler
import messaging.Reply
import persistence.SqliteEventStore
import proxy.GeocoderProxy
import proxy.GeocodingApi
import reader.SeiReader
import reflection.ReflectionUtil
import resource.CloseableResource
import scheduling.JobQueue
import scheduling.RunnableTask
import scheduling.ScheduledJob
import settings.ResultHolder
import snapshot.ObserverRegistry
import source.LoadData
import sync.CriticalSection
import tracking.LocationUpdater
import upload.Uploader
import util.Callbacks
import work.JobHolder

// One class serving many callbacks; `kind` selects which behaviour runs for `target`.
class ChannelHandler(val target: Any?, val kind: Int) : ListenerEvent, MessageHandler, Reply, OnFailureListener,
    RunnableTask, TimestampConverter, InstanceFactory, SeiConsumer, OnCompleteListener<Any?>,
    OnSuccessListener<Any?>, CriticalSection {

    /**
     * Always produces a kind-3 handler whose target is loadData, so invoke() later copies
     * loadData.dataType into the metrics listener.
     */
    constructor(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(loadData, 3)

    constructor(eventTime: EventTime, target: Any?, kind: Int) : this(target, kind)

    constructor(eventTime: EventTime, target: Any?, value: Long) : this(target, 4)

    /**
     * Each branch reads an identifier from args[0] and registers a new object under it. The
     * outcome always goes back through reply.reply as a list: listOf(null) on success, or code,
     * message and details on failure, which is the shape reply() below decodes.
     */
    override fun onMessage(message: Any?, reply: ChannelReply) {
        when(kind) {
            // Kind 9 registers a GeocoderProxy that wraps the api itself.
            0x09 -> {
                val api = target as GeocodingApi
                val args = message as List<Any?>
                val identifier = args[0] as Long
                val wrapped: List<Any?> = try {
                    val instanceManager = api.pigeonRegistrar().instanceManager as InstanceManager
                    val instance = GeocoderProxy(api)
                    // Checked before addInstance, so if the check throws, nothing is registered
                    // and the throw becomes an error list in the catch below.
                    instanceManager.verifyActive()
                    instanceManager.addInstance(identifier, instance)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is ChannelError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        // Exceptions other than ChannelError are flattened into three strings:
                        // class simple name, toString(), and cause plus full stack trace.
                        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}")
                    }
                }
                reply.reply(wrapped)
            }
            else -> {
                // The default branch expects five arguments: the identifier, then four doubles
                // passed to GeoBounds in the order they arrive.
                val api = target as GeocodingApi
                val args = message as List<Any?>
                val identifier = args[0] as Long
                val first = args[1] as Double
                val second = args[2] as Double
                val third = args[3] as Double
                val fourth = args[4] as Double
                val wrapped: List<Any?> = try {
                    val instanceManager = api.registrar.instanceManager as InstanceManager
                    val bounds = GeoBounds(first, second, third, fourth)
                    instanceManager.verifyActive()
                    instanceManager.addInstance(identifier, bounds)
                    listOf(null)
                } catch (exception: Throwable) {
                    if (exception is ChannelError) {
                        listOf(exception.code, exception.errorMessage, exception.details)
                    } else {
                        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}")
                    }
                }
                reply.reply(wrapped)
            }
        }
    }

    // Handles the reply of a message sent over a channel: a list of more than one item is an error.
    override fun reply(response: Any?) {
        // All branches behave the same and differ only in callback type and the channel name
        // quoted in the fallback error. A list [code, message, details] gives failure; an empty or
        // one-element list such as [null] gives success; any non-list response is reported as a
        // channel connection error.
        when(kind) {
            0x06 -> {
                val callback = target as ReferenceCallback
                if (response is List<*>) {
                    if (response.size > 1) {
                        // Reads three elements once size exceeds one; details may be null, while
                        // code and message are cast to String.
                        callback.invoke(Result.failure<Unit>(ChannelError(response[0] as String, response[1] as String, response[2] as String?)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(Result.failure<Unit>(ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.PigeonInternalInstanceManager.removeStrongReference'.", "")))
                }
            }
            0x07 -> {
                val callback = target as InstanceCallback
                if (response is List<*>) {
                    if (response.size > 1) {
                        callback.invoke(Result.failure<Unit>(ChannelError(response[0] as String, response[1] as String, response[2] as String?)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(Result.failure<Unit>(ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Address.pigeon_newInstance'.", "")))
                }
            }
            0x08 -> {
                val callback = target as InstanceCallback
                if (response is List<*>) {
                    if (response.size > 1) {
                        callback.invoke(Result.failure<Unit>(ChannelError(response[0] as String, response[1] as String, response[2] as String?)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(Result.failure<Unit>(ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Build.pigeon_newInstance'.", "")))
                }
            }
            0x0a -> {
                val callback = target as InstanceCallback
                if (response is List<*>) {
                    if (response.size > 1) {
                        callback.invoke(Result.failure<Unit>(ChannelError(response[0] as String, response[1] as String, response[2] as String?)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(Result.failure<Unit>(ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Geocoder.pigeon_newInstance'.", "")))
                }
            }
            0x0b -> {
                val callback = target as InstanceCallback
                if (response is List<*>) {
                    if (response.size > 1) {
                        callback.invoke(Result.failure<Unit>(ChannelError(response[0] as String, response[1] as String, response[2] as String?)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(Result.failure<Unit>(ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.GeographicBounds.pigeon_newInstance'.", "")))
                }
            }
            else -> {
                val callback = target as InstanceCallback
                if (response is List<*>) {
                    if (response.size > 1) {
                        callback.invoke(Result.failure<Unit>(ChannelError(response[0] as String, response[1] as String, response[2] as String?)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(Result.failure<Unit>(ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.geocoding_android.Locale.pigeon_newInstance'.", "")))
                }
            }
        }
    }

    /**
     * Kinds 1 to 3 copy data from target into the MetricsListener passed as listener.
     */
    override operator fun invoke(listener: Any?) {
        when(kind) {
            0x01 -> {
                val format = target as TrackFormat
                val metrics = listener as MetricsListener
                metrics.trackFormat = format
            }
            0x02 -> {
                val counters = target as FrameCounters
                val metrics = listener as MetricsListener
                // Adds to the running totals instead of replacing them, so each call accumulates;
                // for example counts of 2 dropped and 30 rendered on top of 5 and 100 give 7 and
                // 130.
                metrics.droppedFrames += counters.droppedBufferCount
                metrics.playedFrames += counters.renderedBufferCount
            }
            0x03 -> {
                val loadData = target as LoadData
                val metrics = listener as MetricsListener
                metrics.loadDataType = loadData.dataType
            }
            else -> listener as PlaybackListener
        }
    }

    /**
     * Kind 0x13 calls a no-argument constructor; any other kind treats target as a Class and hands
     * it to Allocators.DEFAULT. Every failure is rethrown as a RuntimeException that names the
     * constructor or type.
     */
    override fun create(): Any? {
        when(kind) {
            0x13 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance();
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e
                    );
                } catch (e: InvocationTargetException) {
                    // Passes e.cause rather than e, so the exception thrown inside the constructor
                    // becomes the direct cause instead of the reflection wrapper.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args",
                        e.cause
                    );
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    );
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    // Any Exception from the allocator is wrapped with a message listing ways to
                    // supply an instance for this type.
                    return Allocators.DEFAULT.allocate(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Multiplies before dividing so sub-second precision survives, then clamps to the valid index
     * range. For example, 1,500,000 us at 44,100 Hz gives 66,150; with 50,000 total samples it
     * clamps to 49,999, and a negative time clamps to 0.
     */
    override fun convert(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        return MathUtil.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Both branches write into the same SeiReader outputs; kind 0x16 parses SEI payloads, and
     * every other kind parses user data.
     */
    override fun consume(presentationTimeUs: Long, data: ParsableBytes) {
        when(kind) {
            0x16 -> CaptionUtil.readSei(presentationTimeUs, data, (target as SeiReader).outputs)
            else -> CaptionUtil.readUserData(presentationTimeUs, data, (target as SeiReader).outputs)
        }
    }

    /**
     * Both statements run in one transaction, so either the dropped-event rows are cleared and the
     * upload time is stamped together, or neither change is kept. endTransaction in the finally
     * commits only if setTransactionSuccessful was reached, and otherwise rolls back.
     */
    override fun execute(): Any? {
        val store = (target as Uploader).eventStore as SqliteEventStore
        val db: SQLiteDatabase = store.getDatabase()
        db.beginTransaction()
        try {
            db.compileStatement("DELETE FROM log_event_dropped").execute()
            // Stamps the current time from the store's clock as the last metrics upload.
            db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time()).execute()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return null
    }

    @Throws(IOException::class)
    fun send(request: HttpRequest): HttpResponse {
        val backend = target as TransportBackend
        val url = request.url as URL
        val requestTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is a fixed 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here; the 301, 302 and 307 case below hands the Location URL
        // back to the caller instead.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the GZIP stream writes the gzip trailer and closes the connection output, so
            // the body is complete before the response code is requested below.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.encoder.encode(request.body as BatchRequest, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (e: ConnectException) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        val responseCode = connection.responseCode
        val statusTag = "TRuntime.".plus("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logger.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For redirects, only the Location header is kept; the wait time stays 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return HttpResponse(responseCode, URL(connection.getHeaderField("Location")), 0L)
        }
        // Any other non-200 status returns with no body parsed and a wait time of 0.
        if (responseCode != 200) {
            return HttpResponse(responseCode, null, 0L)
        }
        // The body is unzipped only when the server labels it gzip, and only waitMillis from the
        // parsed LogResponse is kept.
        return connection.inputStream.use { inputStream ->
            (if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream).use { stream ->
                HttpResponse(responseCode, null, LogResponse.parse(BufferedReader(InputStreamReader(stream))).waitMillis)
            }
        }
    }

    // Removes only the first registration of the observer.
    fun dispose() {
        // Builds a new collection without the observer and assigns it while holding
        // ObserverRegistry.lock, instead of changing the existing one in place.
        val observer = target as Function2<*, *, *>
        synchronized(ObserverRegistry.lock) {
            ObserverRegistry.observers = (ObserverRegistry.observers as Iterable<*>) - observer
        }
    }

    /**
     * Reports through the MethodResult held by target: true if GPS or network location is usable,
     * false if the settings states are null, and error code 3 if the task failed or returned no
     * response.
     */
    override fun onComplete(task: Task<Any?>) {
        val result = (target as ResultHolder).result as MethodResult
        if (!task.isSuccessful) {
            result.error(ErrorCodes.code(3), ErrorCodes.description(3), null)
            return
        }
        val response = task.result as LocationSettingsResponse?
        if (response != null) {
            val states = response.locationSettingsStates
            // A null states object counts as neither source usable, so the result is false rather
            // than an error.
            val gpsUsable = states != null && states.isGpsUsable
            val networkUsable = states != null && states.isNetworkLocationUsable
            result.success(gpsUsable || networkUsable)
            return
        }
        result.error(ErrorCodes.code(3), ErrorCodes.description(3), null)
    }

    /**
     * Kind 0x0e turns the exception message into an AUTHORIZE_FAILURE AuthError for the
     * AuthCallback; every other kind logs and reports error code 2 to the PositionCallback.
     */
    override fun onFailure(e: Exception) {
        when(kind) {
            0x0e -> Callbacks.deliverError(target as AuthCallback, AuthError(AuthErrorType.AUTHORIZE_FAILURE, e.message, null))
            else -> {
                val locationHandler = target as PositionCallback
                Log.e("Geolocator", "Error trying to get last the last known GPS location");
                locationHandler.onError(2)
            }
        }
    }

    /**
     * Kind 0x19 starts location updates using the updater's own stored request; every other kind
     * passes the result, which may be null, to PositionCallback.onPosition.
     */
    override fun onSuccess(result: Any?) {
        when(kind) {
            0x19 -> {
                val updater = target as LocationUpdater
                val response = result as LocationSettingsResponse?
                updater.requestUpdates(updater.request)
            }
            else -> (target as PositionCallback).onPosition(result as Location?)
        }
    }

    /**
     * Kind 0x0f closes the resource. Otherwise, the job is finished only if its state moves
     * atomically from 1 to 4.
     */
    override fun run() {
        when(kind) {
            0x0f -> (target as CloseableResource).close()
            else -> {
                val holder = target as JobHolder
                val job = holder.job as ScheduledJob
                // compareAndSet lets only one caller make this transition, so finish runs at most
                // once for it; if the state is no longer 1, nothing happens.
                if (job.state.compareAndSet(1, 4)) {
                    (holder.queue as JobQueue).finish(job, job.payload);
                }
            }
        }
    }
}
