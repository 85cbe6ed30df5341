/*
 * Event reporting that user logout finished, along with its operation result.
 */
package app.conversation.state

data class LogoutUserCompleted(val result: OperationResult) : ChatEvent()
