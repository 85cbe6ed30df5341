package callback

import conversation.ConversationStore

/** The store's callback of [kind] (15); its body is not in the sources. */
internal class StoreCallback(val store: ConversationStore, val kind: Int)
