package app.conversation2

/**
 * The merged repository's fields that `cronet.DispatchTask` reads: in the event uploader's body
 * [conversationKitStorage] holds the event store and [jwtDecoder] the client health metrics store.
 * The whole class waits in pending/ (its store's types are absent); when it comes in, it replaces this one.
 */
class ConversationRepository {
    @JvmField
    var conversationKitStorage: Any? = null
    @JvmField
    var jwtDecoder: Any? = null
}
