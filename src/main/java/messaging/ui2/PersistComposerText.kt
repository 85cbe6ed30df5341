/*
 * Asks to save the composer's draft text for one conversation.
 */
package messaging.ui2

import app.images.ImageComposables

internal data class PersistComposerText(
	val conversationId: String,
	val composerText: String
) : ImageComposables(0)
