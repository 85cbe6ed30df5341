package app.quickreply

/** One quick-reply option in a `QuickReplyView`: the outlined option view around the option's button. */
typealias QuickReplyOptionButtonView = app.quickreply.model.ErrorLog
