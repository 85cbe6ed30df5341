package quickreply

/** Effect: the article viewer has no pages left to go back to and closes. */
object CloseQuickReplies
