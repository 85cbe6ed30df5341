package app.conversations2

import app.model.Conversation

/** What the conversation calls of the REST repository give back; the same class as [Conversation]. */
typealias ConversationData = Conversation

/** The fetched conversation under the name the REST repository's fetch uses; the same class as [Conversation]. */
typealias Conversation2 = Conversation
