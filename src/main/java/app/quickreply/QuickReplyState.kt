package app.quickreply

/** Another name of the quick replies' state. */
typealias QuickReplyState = app.quickreply.model.QuickReplyState
