/*
 * Action that holds a conversation id and a nullable proactive message id; its text form is
 * labelled ProactiveMessageReferral.
 */
package app.actions

data class UpdateMessageCount(val conversationId: String, val proactiveMessageId: Int?) : Action() {
    override fun toString(): String =
        "ProactiveMessageReferral(conversationId=$conversationId, proactiveMessageId=$proactiveMessageId)"
}
