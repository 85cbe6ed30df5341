package listcontent

/** The conversations list screen's view under the name its content supplier uses. */
internal typealias ConversationsListContentView = zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
