package screen

/** The conversation screen's coordinator under the name `messaging.ui2.StoreFactory` uses. */
typealias ConversationScreen = app.conversation3.ConversationScreen
