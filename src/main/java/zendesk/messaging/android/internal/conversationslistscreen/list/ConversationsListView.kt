package zendesk.messaging.android.internal.conversationslistscreen.list

/** The list screen's view, which holds the conversations' recycler view. */
internal typealias ConversationsListView = zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
