package messaging.screen

/** What hosts the messaging's screens in the SDK's graph (its provider binds one); the sources that build it are not in. */
class ConversationHost
