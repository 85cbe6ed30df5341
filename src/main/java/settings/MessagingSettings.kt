package settings

/** The messaging settings under the name the bootstrap uses. */
typealias MessagingSettings = ConversationSettings
