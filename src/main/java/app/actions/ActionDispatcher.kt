package app.actions

import app.conversation.state.OperationResult

/** Takes actions into the SDK's store; the result is the outcome of the operation they start. */
interface ActionDispatcher {
    suspend fun dispatch(action: Action): OperationResult
}
