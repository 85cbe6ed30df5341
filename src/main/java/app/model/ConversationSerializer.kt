package app.model

import kotlinx.serialization.KSerializer

/** The serializer of [Conversation], under the name its static companion hands out. */
object ConversationSerializer : KSerializer<Conversation> by Conversation.serializer()
