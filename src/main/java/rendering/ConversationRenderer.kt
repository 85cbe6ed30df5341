package rendering

/**
 * The composer's send callback `messaging.ui2.StoreFactory` kind 0 makes for a conversation id, the screen and its
 * view model: `app.conversation2.ScreenStateLambda` kind 1 (it stops typing, then sends the typed text; nothing while
 * there is no conversation).
 */
typealias ConversationRenderer = app.conversation2.ScreenStateLambda
