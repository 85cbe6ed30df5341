package repository

import app.brilera.MessagingUIPersistence
import app.brilera.StoredForm
import app.conversation.state.AlreadyLoggedInResultType
import app.conversation.state.ConversationKit
import app.conversation.state.ConversationKitResult
import app.conversation.state.LogoutUserCompleted
import app.model.ActivityDataType
import app.model.Conversation
import app.model.Field
import app.model.FormResponse
import app.model.Email
import app.model.FileUploadContent
import app.model.FormPayload
import app.model.TextField
import app.model.Message
import app.model.User
import app.form.FocusEvent
import app.conversation.state.OperationResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import messaging.screen.ConversationScreenRequest
import messaging.ui2.MarkConversationAsRead
import messaging.ui2.PostbackStatus
import messaging.ui2.ProactiveParams
import messaging.ui2.ResendFailedMessage
import messaging.ui2.SendActivityData
import messaging.ui2.SendFormResponse
import messaging.ui2.SendPostbackMessage
import messaging.ui2.UploadFiles

/** The notification that opened the conversation screen, under the name the view model uses. */
var ProactiveParams.notificationId: Int?
    get() = proactiveNotificationId
    set(value) { proactiveNotificationId = value }

/** The notification whose proactive referral is still to report. */
var ProactiveParams.referralNotificationId: Int?
    get() = hasSendReferralInfo
    set(value) { hasSendReferralInfo = value }

/**
 * The conversation screen's calls to the kit, and what outlives one screen: postback statuses, and each conversation's
 * composer text and draft forms, kept in [storage] as its [MessagingUIPersistence] (so a new process gets them back too).
 */
class ConversationScreenRepository(val conversationKit: ConversationKit, private val storage: store.Storage) {
    /** The kit, as the view model's coroutines name it. */
    val kit: ConversationKit get() = conversationKit
    val notificationInfo = ProactiveParams()
    val proactiveReferralData get() = notificationInfo

    /** The replies to a proactive message that the screen reports as its referral. */
    val eventFlow = MutableSharedFlow<messaging.ui2.ConversationReferralEvent>()
    var userAccessRevoked = false
    /** Each postback's status and action name, the one last pressed last. */
    val postbackStatuses = MutableStateFlow<Map<String, Pair<PostbackStatus, String>>>(emptyMap())

    init {
        // A logout (through the session or the screen) drops what the screens kept for the user.
        conversationKit.addEventListener { event -> if (event is LogoutUserCompleted && event.result is AlreadyLoggedInResultType) forget() }
    }

    private fun forget() {
        storage.clear()
        postbackStatuses.value = emptyMap()
    }

    /** The screen state kept for [conversationId]; none before anything was kept. */
    private fun kept(conversationId: String) = storage.get(conversationId, MessagingUIPersistence::class.java)

    /** Keeps [conversationId]'s screen state as [update] changes it. */
    private fun keep(conversationId: String, update: (MessagingUIPersistence) -> MessagingUIPersistence) = synchronized(storage) {
        storage.set(conversationId, update(kept(conversationId) ?: MessagingUIPersistence(conversationId)), MessagingUIPersistence::class.java)
    }

    private fun ConversationKitResult<Any?>.conversation(): Conversation = when (this) {
        is ConversationKitResult.Success -> value as Conversation
        is ConversationKitResult.Failure -> throw error
    }

    /** The conversation, its forms showing the texts typed in their fields before (their drafts). */
    suspend fun getConversation(conversationId: String): Conversation = withFormDrafts(conversationKit.getConversation(conversationId).conversation())

    private fun withFormDrafts(conversation: Conversation): Conversation {
        val forms = kept(conversation.id)?.forms ?: return conversation
        return conversation.copy(messages = conversation.messages.map { message ->
            val content = message.content as? FormPayload
            val draft = forms[message.id]?.fields
            if (content == null || draft == null) return@map message
            message.copy(content = content.copy(fields = content.fields.mapIndexed { index, field ->
                val text = draft[index.toString()] as? String
                when {
                    text == null -> field
                    field is TextField -> field.copy(text = text)
                    field is Email -> field.copy(email = text)
                    else -> field
                }
            }))
        })
    }

    /** The given conversation; else the user's default one, started when there is none and the screen may start it. */
    suspend fun getOrCreateConversation(
        conversationId: String?,
        isConversationListEnabled: Boolean,
        isMultiConvoEnabled: Boolean,
        navigationLogic: ConversationScreenRequest?,
        shouldStartDefaultConversation: Boolean,
    ): Conversation {
        // In a new run the kit talks as no one until the user kept from the earlier run is restored.
        conversationLogin()
        if (conversationId != null) return getConversation(conversationId)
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
        sendMessage(action.failedMessage, conversationId)

    suspend fun sendFormResponse(action: SendFormResponse, conversationId: String) {
        // The answer quotes the form message that the entry holds, with the submitted fields; its draft is done with.
        val response = FormResponse(action.formMessageContainer.i.id, action.fields.filterIsInstance<Field>())
        if (kept(conversationId) != null) keep(conversationId) { it.copy(forms = it.forms - response.quotedMessageId) }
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
        keep(conversationId) { it.copy(composerText = composerText) }
    }

    fun getPersistedComposerText(conversationId: String): String? = kept(conversationId)?.composerText

    fun updatePostbackStatus(postbackId: String, status: PostbackStatus, actionName: String) {
        postbackStatuses.update { it - postbackId + (postbackId to (status to actionName)) }
    }

    suspend fun sendPostbackMessage(action: SendPostbackMessage, postbackId: String) {
        val status = when (conversationKit.send(action.conversationId, action.actionId)) {
            is ConversationKitResult.Success -> PostbackStatus.SUCCESS
            is ConversationKitResult.Failure -> PostbackStatus.FAILED
        }
        updatePostbackStatus(postbackId, status, action.text)
    }

    // The screen's user: who it talks as, logging in and out.

    /** The user kept from an earlier run, restored by the kit; null when none was kept. */
    suspend fun alreadyLoggedIn(): User? {
        if (conversationKit.checkConnection() !is AlreadyLoggedInResultType) return null
        return conversationKit.currentUser()
    }

    /** Makes sure the screen talks as a user: the current one, else the one kept from an earlier run, else a new one. */
    suspend fun conversationLogin() {
        if (conversationKit.currentUser() == null && alreadyLoggedIn() == null) conversationKit.setPageSize(null)
    }

    /** Logs in with [jwt]; once in, the user's conversations are fetched again. Answers whether the login succeeded. */
    suspend fun isLoggedIn(jwt: String): Boolean {
        val config = conversationKit.fetchUser(jwt) as? AlreadyLoggedInResultType ?: return false
        refreshConversations()
        return config.value is User
    }

    /** A deep link into messaging opens the default conversation of the user kept from an earlier run; none without one. */
    suspend fun openMessagingDeepLink(): Conversation? {
        if (conversationKit.currentUser() == null && alreadyLoggedIn() == null) return null
        return getOrCreateConversation(null, false, false, null, false)
    }

    /** Leaving [conversationId]'s screen: the others see the user stop typing. */
    suspend fun leaveConversation(conversationId: String) {
        conversationKit.sendActivity(ActivityDataType.TYPING_STOP, conversationId)
    }

    /** Drops what the screens kept for the user: composer texts, draft forms, postback statuses. */
    suspend fun clearSession() = forget()

    /** Logs the user out: leaves [conversationId] when one is open, then the kit drops the user (and [clearSession] follows). */
    suspend fun logout(conversationId: String?): OperationResult {
        if (conversationId != null) leaveConversation(conversationId)
        return conversationKit.clearUser()
    }

    // Files and draft forms.

    /** Sends each file of [action] as a file message, in the order picked; answers each file's send result. */
    suspend fun uploadFile(action: UploadFiles): Map<messaging.ui2.FileUpload, ConversationKitResult<Any?>> {
        val fields = LinkedHashMap<messaging.ui2.FileUpload, ConversationKitResult<Any?>>()
        for (file in action.uploads) {
            val message = Message.create(FileUploadContent(uri = file.uri, name = file.name, size = file.size, mimeType = file.mimeType))
            fields[file] = conversationKit.updateMessage(message, action.conversationId)
        }
        return fields
    }

    /** The forms of [conversationId] being filled in (those with a draft), as the screen state's displayed forms. */
    suspend fun fetchValues(conversationId: String): Map<String, Boolean> =
        kept(conversationId)?.forms.orEmpty().mapValues { true }

    /** The draft of the form [formId] in [conversationId]: its fields' texts by field index; empty when nothing was typed. */
    suspend fun loadConversationForm(conversationId: String, formId: String): Map<String, Any> =
        kept(conversationId)?.forms?.get(formId)?.fields.orEmpty()

    /** A field's text (the [attachment] a form field reports) kept in the draft of the form [url] in [conversationId]. */
    suspend fun handleFileUploadResponse(conversationId: String, url: String, attachment: FocusEvent) {
        val fields = LinkedHashMap(loadConversationForm(conversationId, url))
        fields[attachment.fieldIndex.toString()] = attachment.text.orEmpty()
        keep(conversationId) { it.copy(forms = it.forms + (url to StoredForm(url, fields))) }
    }
}
