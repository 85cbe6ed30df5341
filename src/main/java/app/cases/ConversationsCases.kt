package app.cases

/** The conversation screen's actions, under the name the view model's postback sender uses. */
typealias ConversationsCases = action.ConversationScreenAction
