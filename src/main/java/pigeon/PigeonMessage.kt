package pigeon

/** The messenger a Pigeon API is set up on. */
typealias PigeonMessage = messenger.MessengerBridge
