package store

import conversation.ConversationEntry

/** The list cache's entries by conversation id. */
class ConversationStore(val entries: Map<String, ConversationEntry>)
