/*
 * Requests older messages of one conversation, before the given timestamp.
 */
package messaging.ui2

import app.images.ImageComposables

internal data class LoadMoreMessages(
	val conversationId: String,
	val beforeTimestamp: Double
) : ImageComposables(0)
