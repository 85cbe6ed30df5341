/*
 * Chat event carrying an operation result and the push notification token involved.
 */
package app.conversation.state

data class PushTokenUpdateResult(val result: OperationResult, val pushNotificationToken: String) :
    ChatEvent()
