package conversation

/** The store's action of [kind] (0); its body is not in the sources. */
internal class StoreAction(val store: ConversationStore, val kind: Int)
