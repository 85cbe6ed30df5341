package messaging.screen

import conversation.guide.MessagingSession
import conversation.guide.MessagingUser
import io.flutter.plugin.common.MethodChannel

/** The Flutter messaging plug-in's Dart call being answered (`IndexedProvider` index 2 hands one on in the SDK's graph). */
class ConversationHost {
    /** The Flutter messaging plug-in's registration, when the plug-in hosts the screens. */
    lateinit var registration: Registration

    /** The Dart call being answered. */
    lateinit var result: MethodChannel.Result

    /** Answers in what Dart's standard codec carries: a user as its id and authentication, the session or Unit as null. */
    fun onSuccess(value: Any?) = result.success(
        if (value is MessagingUser) mapOf("id" to value.id, "authenticationType" to value.authenticationType.name)
        else value.takeUnless { it is MessagingSession || it == Unit },
    )

    class Registration(val plugin: Any?)
}
