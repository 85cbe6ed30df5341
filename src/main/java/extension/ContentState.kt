package extension

/** Another name of the conversation extension's content state. */
typealias ContentState = ui.conversation.extension.ContentState
