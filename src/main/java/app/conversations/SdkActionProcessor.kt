package app.conversations

/** The SDK-level processor the store runs actions with before a user exists. */
internal typealias SdkActionProcessor = app.conversation2.ConversationRepository
