/*
 * Bundles form field values with their form entry and conversation id.
 */
package messaging.ui2

data class SendFormResponse(
    val fields: List<Any?>,
    val formMessageContainer: lm.d_2,
    val conversationId: String
) : n9.a_2(0)
