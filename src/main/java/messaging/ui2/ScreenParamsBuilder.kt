package messaging.ui2

/**
 * The builder [ConversationScreenParams] copies from: the screen's state, its callbacks and the header's and composer's
 * configurations (their types are not in the sources, so each is held as given). It is the other form of the screen's
 * defaults ([ScreenDefaults] names its members differently); nothing builds the parameters yet.
 */
class ScreenParamsBuilder {
    var state = ConversationScreenState()
    var onClose: Any? = null
    var onSendMessage: Any? = null
    var onTypingChanged: Any? = null
    var onScrollToBottom: Any? = null
    var onDismissError: Any? = null
    var onMessageAction: Any? = null
    var onSuggestionClick: Any? = null
    var onLoadMore: Any? = null
    var onCameraClick: Any? = null
    var onGalleryClick: Any? = null
    var onBackClick: Any? = null
    var onAttachmentClick: Any? = null
    var onRetryClick: Any? = null
    var onRefresh: Any? = null
    var headerConfig: Any? = null
    var composerConfig: Any? = null
    var onImageClick: Any? = null
    var onMessageLongClick: Any? = null
    var onReactionClick: Any? = null
    var onReconnect: Any? = null
    var onTextChanged: Any? = null
    var onLinkClick: Any? = null
    var onPermissionResult: Any? = null
    var onAction: Any? = null
}
