package app.conversation.state

import java.io.File

/** A downloaded attachment for the screen to open: its [file] on the device, in conversation [conversationId]. */
data class ArticleMapper(val file: File, val conversationId: String) : ChatEvent()
