package app.quickreply

/** The name the option click gives the quick replies' rendering (their state and what choosing one does). */
typealias QuickReplyState = quickreply.QuickReplyRendering
