package messaging.ui2

import android.net.Uri
import header.ConversationHeaderState
import repository.ConversationScreenRepository
import settings.ConversationSettings

/** The conversation screen's header for [conversationId]: the conversation's name, else the integration's title, with its description and logo. */
class ConversationHeader(val conversationId: String, val repository: ConversationScreenRepository, val settings: ConversationSettings) {
    companion object {
        /** [header]'s state, loaded from its conversation. */
        @JvmStatic
        suspend fun load(header: ConversationHeader): ConversationHeaderState {
            val title = header.repository.getConversation(header.conversationId).displayName ?: header.settings.title
            val logo = header.settings.logoUrl.takeIf { it.isNotEmpty() }?.let(Uri::parse)
            return ConversationHeaderState(title = title, description = header.settings.description, logoUrl = logo, accessibilityTitle = title)
        }
    }
}
