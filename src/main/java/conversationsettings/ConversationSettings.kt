package conversationsettings

/** The conversations list's settings: [settings] is the key its storage is kept under. */
class ConversationSettings(val settings: String)
