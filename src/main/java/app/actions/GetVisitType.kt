/*
 * Conversation event that holds a RepeatMode value under the name visitType.
 */
package app.actions

import app.model.RepeatMode

data class GetVisitType(val visitType: RepeatMode) : ConversationEvent()
