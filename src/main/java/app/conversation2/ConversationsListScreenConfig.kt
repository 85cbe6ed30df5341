package app.conversation2

/**
 * Class consolidating the properties and callbacks required by [ConversationsListScreenView]
 * for rendering the UI screen.
 *
 * @property onBackClick Callback invoked when the back button is clicked.
 * @property onCloseClick Callback invoked when the close button is clicked.
 * @property onListItemClick Callback invoked when a list item is clicked.
 * @property onRetryClick Callback invoked when the retry button is clicked to reload the list of conversations.
 * @property onRetryItemClick Callback invoked when an item is tapped to retry sending a failed message.
 * @property onLoadMoreClick Callback invoked when the load more button is clicked.
 * @property onLastItemScrolled Callback invoked when the last item in the list is scrolled into view.
 * @property onConnectionRetry Callback invoked when the connection retry button is clicked.
 * @property state The current state of the messaging UI.
 */
internal class ConversationsListScreenConfig(builder: ConversationRepository) {
    /**
     * Each value is read from the builder once, when this object is built; later changes on the
     * builder are not seen here.
     */
    val onBackClick = builder.conversationKitSettings
    val onCloseClick = builder.config
    val onListItemClick = builder.proactiveMessagingStorage
    val onRetryClick = builder.appRestClient
    val onRetryItemClick = builder.metadataManager
    val onLoadMoreClick = builder.clientDtoProvider
    val onLastItemScrolled = builder.appStorage
    val onConnectionRetry = builder.conversationKitStorage
    /**
     * The screen reads its state through this property, so a new screen state needs a new config
     * instance.
     */
    val state = builder.jwtDecoder as ConversationsListScreenState
}
