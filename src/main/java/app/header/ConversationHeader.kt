package app.header

/** Other names of the conversation header's rendering and state. */
typealias ConversationHeaderRendering = header.ConversationHeaderRendering
typealias ConversationHeaderState = header.ConversationHeaderState
