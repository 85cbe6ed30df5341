package app.conversation2

/** The fragment whose view model the list's handlers drive, and the list's load state, under the merged dispatcher's names. */
typealias ConversationsListHandler = ConversationsListFragment
typealias ConversationLoadState = ConversationsListLoadState

/** The list's actions under the names its fragment handlers use. */
object ConversationsListAction {
    val Refresh = app.conversation2.Refresh
    val Retry = app.conversation2.Refresh
    val CreateConversation = app.conversation2.CreateConversation
    val Close = CreateConversationHandled
    val LoadMore = LoadMoreConversations
    val ConversationClicked = ScreenShown
    val Dismiss = CreateConversationHandled
}
