package unnamed

import app.activity.ToggleMessage
import app.activity.WakelockPlusApi
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Serves one wakelock_plus channel: [kind] 0 is `toggle` (message [ToggleMessage]), 1 is `isEnabled`.
 * Replies as Pigeon does: [result] on success, [class name, message, cause] on an error.
 */
class WakelockMessageHandler(private val api: WakelockPlusApi, private val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val wrapped: List<Any?> = try {
            when (kind) {
                0 -> {
                    api.toggle((message as List<*>)[0] as ToggleMessage)
                    listOf(null)
                }
                else -> listOf(api.isEnabled())
            }
        } catch (exception: Throwable) {
            listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
        }
        reply.reply(wrapped)
    }
}
