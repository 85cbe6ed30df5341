package callbacks

import app.conversation3.ConversationScreen

/**
 * The callback the conversation screen's action handler (kind 0) makes for a text: it keeps the text, the screen and
 * its kind. Who calls it, and so what it does, is not in the sources.
 */
class TextActionCallback(val text: String, val owner: ConversationScreen, val kind: Int)
