/*
 * Maps an integer id to a freshly built value, so one function class can act as the factory behind
 * many lazy holders, such as the codec in WakelockPlusApiSetup. Each invoke call builds a new
 * object for its id: a codec, a serializer or descriptor, an HTTP client, or just Unit. Nothing is
 * cached here, so building once is left to the caller's lazy wrapper. Ids without a branch fall to
 * the else case.
 */
package unnamed

import bj.ActionEvent
import bj.AnalyticsEvent
import bj.CallbackHolder
import bj.DefaultValueType
import bj.IdentityEvent
import bj.IntentExtraDelegate
import bj.PageEvent
import bj.ProductEvent
import bj.PushEvent
import bj.ViewEvent
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.google.firebase.sessions.SessionData
import app.ui.util.AcceptHeaderInterceptor
import app.faye.FayeMessageType
import k0.ComposerKeyUtil
import mh.SealedSerializer
import mh.SerializerDescriptor
import nl.Constants
import qh.ConversationScreenState
import qh.NullableSerializer
import qh.ScreenStateSerializer
import qh.TimelineWindow
import app.model.ConversationStatus
import sg.Dimens
import uh.HttpClient
import uh.HttpClientBuilder
import vh.TimeoutValues

/** Produces one of several values, chosen by [id]. */
class ModuleInitializer(val id: Int) : () -> Any? {
    override fun invoke(): Any? = when (id) {
        // Ids 0, 24 and 28 each return a PigeonCodec that differs only in its constructor
        // argument.
        0 -> PigeonCodec(0)

        // Reads Constants.value and discards it, returning Unit; ids 12 and 22 and every unlisted
        // id do the same.
        1 -> {
            Constants.value
            Unit
        }

        2 -> ComposerKeyUtil.InferanceIndexOne(false)

        // The five subclass types and the five serializers after them are matched by position, so
        // the DefaultValueType entry pairs with the inline descriptor, which is built the same way
        // as the one id 4 returns.
        3 -> SealedSerializer("zendesk.analyticskit.android.model.AnalyticsValueType",
                AnalyticsEvent::class,
                arrayOf(IdentityEvent::class,
                        PushEvent::class,
                        CallbackHolder::class,
                        DefaultValueType::class,
                        ProductEvent::class),
                arrayOf(ActionEvent.instance,
                        ViewEvent.instance,
                        IntentExtraDelegate.instance,
                        SerializerDescriptor("zendesk.analyticskit.android.model." +
                                "AnalyticsValueType.DefaultValueType",
                                DefaultValueType,
                                arrayOf()),
                        PageEvent.instance),
                arrayOf())

        4 -> SerializerDescriptor("zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType",
                DefaultValueType, arrayOf())

        5 -> AnalyticsEvent.serializer()

        // Ids 6 to 11, 13 and 21 build nothing and just return Unit.
        6 -> Unit

        7 -> Unit

        8 -> Unit

        9 -> Unit

        10 -> Unit

        11 -> Unit

        12 -> {
            Constants.value
            Unit
        }

        13 -> Unit

        14 -> CrashlyticsWorkers.c()

        15 -> CrashlyticsWorkers.a()

        16 -> CrashlyticsWorkers.b()

        17 -> SessionData.a()

        18 ->
            ScreenStateSerializer(ConversationScreenState, 0)

        19 -> {
            // All three timeouts are set from TimeoutValues.get() and the interceptor is added
            // before the builder is passed to HttpClient.
            val builder = HttpClientBuilder()
            builder.connectTimeout = TimeoutValues.get()
            builder.readTimeout = TimeoutValues.get()
            builder.writeTimeout = TimeoutValues.get()
            builder.addInterceptor(AcceptHeaderInterceptor())
            HttpClient(builder)
        }

        // error throws IllegalStateException, so invoking with id 20 never returns a value.
        20 ->
            error("CompositionLocal LocalSavedStateRegistryOwner not present")

        21 -> Unit

        22 -> {
            Constants.value
            Unit
        }

        // A value in the range [65536, Int.MAX_VALUE]
        23 -> Dimens.instance.nextInt(2147418112) + 65536

        24 -> PigeonCodec(1)

        25 -> ConversationStatus.serializer()

        26 ->
            NullableSerializer(ConversationScreenState,
                    SerializerDescriptor(Any::class, arrayOf()))

        // The eight wire names and the eight-slot annotation array are matched by position to
        // FayeMessageType.values(), so adding a constant means extending both arrays in the same
        // order.
        27 -> TimelineWindow.createEnumSerializer(
                "zendesk.conversationkit.android." +
                        "internal.faye.WsFayeMessageType",
                FayeMessageType.values(),
                arrayOf("message",
                        "activity",
                        "conversation:added",
                        "conversation:removed",
                        "conversation:update",
                        "user:merge",
                        "upload:failed",
                        "unknown"),
                arrayOfNulls<Array<Annotation>?>(8)
            )

        28 ->
            PigeonCodec(2)

        else -> {
            Constants.value
            Unit
        }
    }
}
