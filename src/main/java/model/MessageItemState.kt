package model

/** What a tap on a message item does, by its state. */
sealed interface MessageItemState

/** The item's message failed to send: a tap sends it again. */
object FailedState : MessageItemState

/** The item carries an action: a tap runs it. */
object ActionState : MessageItemState
