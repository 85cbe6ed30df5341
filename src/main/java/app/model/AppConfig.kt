package app.model

/** The integration an app-level object belongs to: [appId] is its settings, whose appId names it. */
data class AppConfig(val appId: app.conversation.state.ConversationKitSettings)
