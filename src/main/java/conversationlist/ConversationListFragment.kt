package conversationlist

/** The conversations list screen under the name the conversation screen's back navigation uses. */
typealias ConversationListFragment = app.conversation2.ConversationsListFragment
