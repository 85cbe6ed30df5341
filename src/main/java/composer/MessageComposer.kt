package composer

import composerbuilder.MessageComposerBuilder

/**
 * The message composer's state: input enabled, gallery and camera offered, attachments on, the
 * composer's visibility (a View visibility), the text's length limit, the send and attach buttons'
 * colours, the input's border, icon and disabled colours, and the text it holds.
 */
data class MessageComposerState(
    val enabled: Boolean = true,
    val gallerySupported: Boolean = true,
    val cameraSupported: Boolean = true,
    val attachmentsEnabled: Boolean = false,
    val visibility: Int = 0,
    val maxLength: Int = 4096,
    val sendButtonColor: Int? = null,
    val onSendButtonColor: Int? = null,
    val attachButtonColor: Int? = null,
    val inputBorderColor: Int? = null,
    val inputTextColor: Int? = null,
    val iconColor: Int? = null,
    val disabledColor: Int? = null,
    val composerText: String = "",
)

/** The composer's rendering: its state and what send, attach, typing and a text change do. */
class MessageComposerRendering(builder: MessageComposerBuilder) {
    val state: MessageComposerState = builder.state
    val onSendButtonClicked: (String) -> Unit = builder.onSendButtonClicked
    val onAttachButtonClicked: () -> Unit = builder.onAttachButtonClicked
    val onTyping: () -> Unit = builder.onTyping
    val onTextChanges: (String) -> Unit = builder.onTextChanges

    /** A text change as the composer's text watcher (ActionLambda kind 11) tells it: [onTyping], then [onTextChanges]. */
    fun onTextChanged(text: String) {
        onTyping()
        onTextChanges(text)
    }
}
