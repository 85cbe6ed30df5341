/*
 * Carries a text message with its optional payload, metadata, target conversation and source as an
 * ImageComposables value.
 */
package messaging.ui2

import app.model.MessageSource
import messaging.action.ImageComposables

data class SendTextMessage(
    val textMessage: String,
    val payload: String?,
    val metadata: Map<String, Any?>,
    val conversationId: String,
    val messageSource: MessageSource
): ImageComposables()
