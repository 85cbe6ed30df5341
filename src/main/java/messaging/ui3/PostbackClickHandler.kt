/*
 * Relays a postback button click, with its action id and text, to a handler stored as Any.
 */
package messaging.ui3

import kotlin.Unit

internal class PostbackClickHandler(
    private val postbackHandler: Any,
    private val variant: Int
) :
Function2<String, String, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(actionId: String, text: String) {
        // The cast is unchecked, so a handler of the wrong function type fails only when a click
        // is relayed, not at construction.
        val postbackHandler = postbackHandler as (String, String) -> Unit
        // Both variants forward the same call.
        when (variant) {
            0 -> postbackHandler.invoke(actionId, text)
            else -> postbackHandler.invoke(actionId, text)
        }
    }
}
