package app.ui

/** A callback factory of the conversation screen that needs no screen, chosen by [kind] (the pending screen lambdas' `ConversationCallbackFactory`; nothing here calls it). */
class StaticActions(val kind: Int)
