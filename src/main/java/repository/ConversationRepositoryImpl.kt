package repository

import app.conversation.state.ConversationKit
import events.FrontendEventsRepository
import kotlinx.coroutines.CoroutineScope

/** The messaging's conversation repository: the kit, its events' repository and the scope; the sources call none of its members. */
class ConversationRepositoryImpl(
    val frontendEventsRepository: FrontendEventsRepository,
    val coroutineScope: CoroutineScope,
    val conversationKit: ConversationKit,
)
