package messaging.ui2

import app.images.ImageComposables
import app.model.Message2

/**
 * Carries the whole failed message, not only its id, with its conversation.
 */
public data class ResendFailedMessage(
	public val failedMessage: Message2,
	public val conversationId: String
) : ImageComposables(0)

/** A failed message sent again, as the view model's postback sender names it. */
typealias RetryMessage = ResendFailedMessage
