package messaging.ui3

import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class PostbackClickHandler(
    private val postbackHandler: Function2<String, String, Unit>,
    private val variant: Int
) :
Function2<String, String, Unit> {
    /**
     * Both arguments pass through unchanged, actionId first, then text.
     */
    override fun invoke(actionId: String, text: String) {
        // Both variants forward the same call.
        when (variant) {
            0 -> postbackHandler.invoke(actionId, text)
            else -> postbackHandler.invoke(actionId, text)
        }
    }
}
