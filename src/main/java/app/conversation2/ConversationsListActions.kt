package app.conversation2

/** What the conversations list screen asks its view model to do. */
sealed interface ConversationsListActions

object CreateConversation : ConversationsListActions
object CreateConversationHandled : ConversationsListActions
object LoadMoreConversations : ConversationsListActions
object Refresh : ConversationsListActions
object LoadMoreStatusDismissed : ConversationsListActions
object NewMessageIndicatorDismissed : ConversationsListActions
object ScreenShown : ConversationsListActions

/** Told to the list's collectors after each successful load. */
object ConversationsRefreshed

/** Where starting a new conversation from the list stands. */
enum class CreateConversationState { IDLE, LOADING, SUCCESS, FAILED }

/** Where loading the list stands; a refresh reloads from FAILED_ENTRY_POINT and, one load at a time, from SUCCESS. */
enum class ConversationsListLoadState { LOADING, FAILED_ENTRY_POINT, SUCCESS, IDLE }

/** The load state under the view model's name. */
typealias ConversationsListState = ConversationsListLoadState
typealias ConversationsListStatus = ConversationsListLoadState
