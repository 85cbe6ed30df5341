package app.ui

/** A callback factory of the conversation screen, chosen by its kind: `callbacks.ConversationCallbackFactory` under the screen's name. */
typealias StaticActions = callbacks.ConversationCallbackFactory
