/*
 * Carries a postback's conversation, action id and text as an ImageComposables value.
 */
package messaging.ui2

import messaging.action.ImageComposables

data class SendPostbackMessage(
    val conversationId: String, val actionId: String, val text: String
): ImageComposables()
