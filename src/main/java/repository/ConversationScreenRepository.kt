package repository

import app.conversation.state.ConversationKit
import app.conversation.state.ConversationKitResult
import app.model.ActivityDataType
import app.model.Conversation
import app.model.Field
import app.model.FormResponse
import app.model.Message
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import messaging.screen.ConversationScreenRequest
import messaging.ui2.MarkConversationAsRead
import messaging.ui2.PostbackStatus
import messaging.ui2.ResendFailedMessage
import messaging.ui2.SendActivityData
import messaging.ui2.SendFormResponse
import messaging.ui2.SendPostbackMessage
import java.util.concurrent.ConcurrentHashMap

/** The notification that opened the conversation screen, and the one whose proactive referral is still to report. */
class NotificationInfo {
    var notificationId: Int? = null
    var referralNotificationId: Int? = null
}

/** The conversation screen's calls to the kit, and what outlives one screen: composer texts and postback statuses. */
class ConversationScreenRepository(val conversationKit: ConversationKit) {
    val notificationInfo = NotificationInfo()
    var userAccessRevoked = false
    private val composerTexts = ConcurrentHashMap<String, String>()
    val postbackStatuses = MutableStateFlow<Map<String, Pair<PostbackStatus, String>>>(emptyMap())

    private fun ConversationKitResult<Any?>.conversation(): Conversation = when (this) {
        is ConversationKitResult.Success -> value as Conversation
        is ConversationKitResult.Failure -> throw error
    }

    suspend fun getConversation(conversationId: String): Conversation = conversationKit.getConversation(conversationId).conversation()

    /** The given conversation; else the user's default one, started when there is none and the screen may start it. */
    suspend fun getOrCreateConversation(
        conversationId: String?,
        isConversationListEnabled: Boolean,
        isMultiConvoEnabled: Boolean,
        navigationLogic: ConversationScreenRequest?,
        shouldStartDefaultConversation: Boolean,
    ): Conversation {
        if (conversationId != null) return getConversation(conversationId)
        if (conversationKit.currentUser() == null) conversationKit.setPageSize(null)
        val defaultId = conversationKit.conversationId()
        return if (defaultId != null && !(shouldStartDefaultConversation && isMultiConvoEnabled)) {
            getConversation(defaultId)
        } else {
            conversationKit.startConversation().conversation()
        }
    }

    /** The name and order its continuation re-enters it by. */
    suspend fun loadConversation(conversationId: String?, isConversationListEnabled: Boolean, isMultiConvoEnabled: Boolean, navigationLogic: ConversationScreenRequest?, shouldStartDefaultConversation: Boolean) =
        getOrCreateConversation(conversationId, isConversationListEnabled, isMultiConvoEnabled, navigationLogic, shouldStartDefaultConversation)

    suspend fun getCurrentUserId(): String? = conversationKit.currentUser()?.id

    suspend fun refreshConversations() {
        conversationKit.getConversations()
    }

    suspend fun observeConversationChanges() {
        conversationKit.connect()
    }

    /** Nothing posts notifications in this build, so there is none to clear. */
    suspend fun clearNotifications(conversationId: String) = Unit

    suspend fun sendMessage(message: Message, conversationId: String) {
        conversationKit.updateMessage(message, conversationId)
    }

    suspend fun resendFailedMessage(action: ResendFailedMessage, conversationId: String) =
        sendMessage(Message.create(action.failedMessage.content, action.failedMessage.metadata), conversationId)

    suspend fun sendFormResponse(action: SendFormResponse, conversationId: String) {
        // The answer quotes the form message that the entry holds, with the submitted fields.
        val response = FormResponse(action.formMessageContainer.i.id, action.fields.filterIsInstance<Field>())
        conversationKit.updateMessage(Message.create(response), conversationId)
    }

    suspend fun sendActivityData(action: SendActivityData, conversationId: String) {
        conversationKit.sendActivity(action.activityData, conversationId)
    }

    suspend fun markAsRead(action: MarkConversationAsRead, conversationId: String) {
        conversationKit.sendActivity(ActivityDataType.CONVERSATION_READ, conversationId)
    }

    suspend fun checkPollingStatus() {
        conversationKit.checkConnection()
    }

    fun persistComposerText(conversationId: String, composerText: String) {
        composerTexts[conversationId] = composerText
    }

    fun getPersistedComposerText(conversationId: String): String? = composerTexts[conversationId]

    fun updatePostbackStatus(postbackId: String, status: PostbackStatus, actionName: String) {
        postbackStatuses.update { it + (postbackId to (status to actionName)) }
    }

    suspend fun sendPostbackMessage(action: SendPostbackMessage, postbackId: String) {
        val status = when (conversationKit.send(action.conversationId, action.actionId)) {
            is ConversationKitResult.Success -> PostbackStatus.SUCCESS
            is ConversationKitResult.Failure -> PostbackStatus.FAILED
        }
        updatePostbackStatus(postbackId, status, action.text)
    }
}
