package conversation

/** A conversations list row, under the name the conversation cache keeps it by. */
typealias ConversationEntry = listitems.ConversationEntry
