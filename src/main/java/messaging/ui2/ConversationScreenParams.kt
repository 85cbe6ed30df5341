/*
 * Holds the conversation screen's state, theme, typography and callbacks, each read once from a
 * ScreenDefaults builder in the constructor. Most properties take a builder member of a different
 * name, so which callback backs which property is known only from the assignments below.
 * Reassigning a builder member afterwards does not change these properties.
 */
package messaging.ui2

/** The parameters of the conversation screen, copied from its builder. */
public class ConversationScreenParams(builder: ScreenDefaults)
{
	// 1. THE STATE (The Data)
	public val state = builder.config

	// 2. ACTION CALLBACKS (The Behavior)
	public val onClose = builder.onBack
	public val onSendMessage = builder.onPreview
	public val onTypingChanged = builder.onSubmit
	public val onScrollToBottom = builder.onDismiss
	public val onDismissError = builder.onRefresh
	public val onMessageAction = builder.onCarousel
	public val onSuggestionClick = builder.onReply
	public val onLoadMore = builder.onTap
	public val onCameraClick = builder.onHide
	public val onGalleryClick = builder.onLongPress

	public val onBackClick = builder.onRetry
	public val onAttachmentClick = builder.onLinkClick
	public val onRetryClick = builder.onFile
	public val onRefresh = builder.onClose

	// 3. CONFIGURATIONS (The Style)
	public val headerConfig = builder.theme
	public val composerConfig = builder.typography

	// 4. OTHER ACTIONS
	public val onImageClick = builder.onImageClick
	public val onMessageLongClick = builder.onAction
	public val onReactionClick = builder.onSelect
	public val onReconnect = builder.onCancel
	public val onTextChanged = builder.onScrollEnd
	public val onLinkClick = builder.onForm
	public val onPermissionResult = builder.onDownload
	public val onUrlOpen = builder.onOpen
}
