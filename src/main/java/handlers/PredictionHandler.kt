package handlers

import conversations.ConversationsService

/** The user-level processor as its download-status and conversation-added steps reach it (`app.processing.MessageLogEntryMapper`). */
interface PredictionHandler {
    /** Where those steps find the user's conversations. */
    val conversations: ConversationsService
}
