package app.chat

/** The conversations list's load-more row under the name its rendering mapping uses. */
typealias ConversationActions = listitems.ConversationAction
