/*
 * Context pairing the message log entry mapper with the conversation kit storage.
 */
package app.actions

import app.processing.MessageLogEntryMapper

internal data class UserAccess(val userProcessor: MessageLogEntryMapper, val conversationKitStorage: ConversationKitStorage) : Context2()
