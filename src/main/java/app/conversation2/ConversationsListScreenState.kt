package app.conversation2

import app.collection.ItemList
import app.conversation.state.ConnectionStatus
import app.immutable.ItemVector
import app.paging.LoadMoreStatus
import app.theme.MessagingTheme

/**
 * Data class representing the state of the Conversations Screen.
 *
 * @property messagingTheme The messaging theme providing the colors of the screen.
 * @property title String title for the Screen UI.
 * @property description String description for the Screen UI.
 * @property logoUrl String holding the url for the image on the Screen UI.
 * @property isMultiConvoEnabled A Boolean indicating whether multi-conversation is enabled.
 * @property canUserCreateMoreConversations A Boolean indicating whether the user can create more conversations.
 * @property conversations List of conversations to be displayed on the list.
 * @property connectionStatus An instance of the connection status representation.
 * @property showDeniedPermission A Boolean indicating whether the denied permission message is shown.
 * @property createConversationState An instance of the conversation creation state.
 * @property conversationsListState An instance of the conversations list state.
 * @property shouldLoadMore A Boolean indicating whether more conversations should be loaded.
 * @property currentPaginationOffset An [Int] representing the current pagination offset.
 * @property loadMoreStatus An instance of [LoadMoreStatus] indicating the current status of loading more conversations.
 * @property receivedMessageAuthor The author of the received message, if any.
 * @property receivedMessageUnreadCount The number of unread messages to show for a conversation.
 */
internal data class ConversationsListScreenState(
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val logoUrl: String = "",
    val isMultiConvoEnabled: Boolean = false,
    val canUserCreateMoreConversations: Boolean = false,
    val conversations: ItemList = ItemVector.EMPTY,
    val connectionStatus: ConnectionStatus? = null,
    val showDeniedPermission: Boolean = false,
    val createConversationState: CreateConversationState = CreateConversationState.IDLE,
    val conversationsListState: ConversationsListLoadState = ConversationsListLoadState.IDLE,
    val shouldLoadMore: Boolean = false,
    val currentPaginationOffset: Int = 0,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val receivedMessageAuthor: String? = null,
    val receivedMessageUnreadCount: Int = 0,
) {
    /** [messagingTheme] under the name the list's renderings read. */
    val colorTheme get() = messagingTheme
}
