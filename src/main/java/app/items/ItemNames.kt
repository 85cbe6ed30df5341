package app.items

/** The conversations list's load-more row, as its retry tap hands it on. */
typealias ItemSelection = listitems.ConversationAction

/** A row's action, as a callback dispatched on a tap receives it. */
typealias ItemAction = listitems.ConversationAction
