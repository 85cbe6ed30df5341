package app.quickreply

<<<<<<< HEAD
/** Another name of the quick replies' state. */
typealias QuickReplyState = app.quickreply.model.QuickReplyState

/** A quick reply option's view, as the option click handler names it. */
typealias QuickReplyOptionButtonView = app.quickreply.model.ErrorLog
=======
/** The name the option click gives the quick replies' rendering (their state and what choosing one does). */
typealias QuickReplyState = quickreply.QuickReplyRendering
>>>>>>> main
