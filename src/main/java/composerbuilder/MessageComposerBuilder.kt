package composerbuilder

import composer.MessageComposerState

/** Builds a [composer.MessageComposerRendering]; [kind] is the compiled builder's id (10 for the composer). */
class MessageComposerBuilder(val kind: Int) {
    var state: MessageComposerState = MessageComposerState()
    var onSendButtonClicked: (String) -> Unit = {}
    var onAttachButtonClicked: () -> Unit = {}
    var onTyping: () -> Unit = {}
    var onTextChanges: (String) -> Unit = {}
}
