package app.quickreply

/** Another name of the quick replies' state. */
typealias QuickReplyState = app.quickreply.model.QuickReplyState

/** A quick reply option's view, as the option click handler names it. */
typealias QuickReplyOptionButtonView = app.quickreply.model.ErrorLog
