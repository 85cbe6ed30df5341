package messaging.ui2

/** The parameters of the conversation screen, copied from its builder. */
public class ConversationScreenParams(builder: ScreenParamsBuilder)
{
	// 1. THE STATE (The Data)
	public val state = builder.state

	// 2. ACTION CALLBACKS (The Behavior)
	public val onClose = builder.onClose
	/**
	 * Each value is read from the builder once, at construction; reassigning a builder field
	 * afterwards does not change these.
	 */
	public val onSendMessage = builder.onSendMessage
	public val onTypingChanged = builder.onTypingChanged
	public val onScrollToBottom = builder.onScrollToBottom
	public val onDismissError = builder.onDismissError
	public val onMessageAction = builder.onMessageAction
	public val onSuggestionClick = builder.onSuggestionClick
	public val onLoadMore = builder.onLoadMore
	public val onCameraClick = builder.onCameraClick
	public val onGalleryClick = builder.onGalleryClick

	public val onBackClick = builder.onBackClick
	public val onAttachmentClick = builder.onAttachmentClick
	public val onRetryClick = builder.onRetryClick
	public val onRefresh = builder.onRefresh

	// 3. CONFIGURATIONS (The Style)
	public val headerConfig = builder.headerConfig
	/**
	 * Configurations hold the builder's own objects by reference, so both share the same
	 * instances.
	 */
	public val composerConfig = builder.composerConfig

	// 4. OTHER ACTIONS
	public val onImageClick = builder.onImageClick
	public val onMessageLongClick = builder.onMessageLongClick
	public val onReactionClick = builder.onReactionClick
	public val onReconnect = builder.onReconnect
	public val onTextChanged = builder.onTextChanged
	public val onLinkClick = builder.onLinkClick
	public val onPermissionResult = builder.onPermissionResult
	public val onAction = builder.onAction
}
