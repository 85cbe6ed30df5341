package app.model

import kotlinx.serialization.KSerializer

/** The serializer of [Message], under the name its static companion hands out. */
object MessageSerializer : KSerializer<Message> by Message.serializer()
