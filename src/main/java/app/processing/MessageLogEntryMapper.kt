/*
 * Handles each action of a signed-in user. run dispatches on the action's type, calls the REST API
 * or the repository, keeps the store (the conversation cache) in step with the answers and returns
 * an Effect that describes the outcome. result and sendMessage let HTTP 401 and 403 through, so
 * process alone turns them into UserAccessChanged; other failures end up as
 * OperationResult.Failure inside the effect. Loads read the cached message ids first and merge
 * newer cached messages back after the answer. Some actions re-enter run with a derived action,
 * and the kept-value actions go to sdkActions, which must be set before any of them arrives.
 */
package app.processing

import app.actions.Action
import app.actions.ActivityEventReceived
import app.actions.ActivityEventReceived2
import app.conversations2.ConversationCache
import app.model.ActivityEvent
import app.model.ActivityType
import app.actions.ConversationAddedResult
import app.actions.FetchWaitTimeResult
import app.actions.GetWaitTimeForConversation
import app.actions.LoadMessages
import app.actions.MessageReceived
import app.actions.UserMergeReceived
import app.faye.ConversationAddedEvent
import conversations.ConversationsService
import handlers.PredictionHandler
import requests.ArticleFetchLambda
import requests.RequestSubmitLambda
import app.actions.UpdateAppUserLocale
import app.conversation.dto.UpdateAppUserLocaleDto
import app.exceptions.InvalidMessageException
import app.actions.UploadFileResult
import app.model.AttachmentInfo
import app.model.FileUploadContent
import app.actions.ActionHandler
import app.actions.AddConversationFields
import app.actions.AddConversationTags
import app.actions.ClearConversations
import app.actions.ClearProactiveMessages
import app.actions.DeleteConversation
import app.actions.FetchProactiveMessage
import app.actions.FetchVisitType
import app.actions.MarkAsRead
import app.actions.PushTokenUpdateResult
import app.actions.RefreshConversations
import app.actions.RemoveProactiveMessage
import app.actions.SetVisitType
import app.actions.UpdatePushToken
import push.PushTokenRequest
import app.actions.ActionProcessor
import app.actions.Connect
import app.actions.GetConversations
import app.actions.GetConversationsResult
import app.actions.LoadMoreMessages
import app.actions.LoadMoreMessagesResult
import app.actions.SendActivity
import app.actions.SendActivityResult
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import app.actions.DownloadAttachmentAction
import app.actions.OpenAttachmentFromFile
import app.actions.RefreshConversationResult
import app.actions.UpdateDownloadStatusAction
import app.attachments.AttachmentDownloader
import app.actions.AttachmentDownloadStarted
import app.actions.buildEvents
import app.actions.from
import app.model.DownloadFailedPayload
import app.model.FileMessage
import app.model.ProcessingStatus
import app.model.SentStatus
import attachment.DownloadAttachmentFailed
import attachment.DownloadAttachmentSuccess
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.actions.SendPostbackAction
import app.actions.SendPostbackResult
import app.conversation.dto.AuthorDto
import app.conversation.dto.PostbackDto
import app.conversation.dto.PostbackRequest
import app.model.AuthorType
import app.conversation.dto.ActivityRequestDto
import app.conversation.dto.ActivityTypeDto
import app.model.ActivityDataType
import app.model.ConversationPage
import conversion.toConversation
import conversion.toConversationItem
import app.actions.ConnectRealtime
import app.actions.ConnectionChanged
import app.actions.CreateConversation
import app.actions.CreateConversationResult
import app.actions.Effect
import app.actions.GetConversation
import app.actions.GetConversationResult
import app.actions.IncomingMessage
import app.actions.LogoutUserResult
import app.actions.MessagePrepared
import app.actions.NetworkStatusChanged
import app.actions.RefreshConversation
import app.actions.RefreshUser
import app.actions.RefreshUserResult
import app.actions.ResetSession
import app.actions.SendMessage
import app.actions.SendMessageResult
import app.actions.SetMessageReaction
import app.actions.UpdateConversationMetadata
import app.actions.UpdateConversationResult
import app.actions.UserAccessChanged
import app.actions.ConnectivityObserver
import app.actions.FlexibleHolder
import conversations.ConversationManager
import dispatch.SessionDispatcher
import app.actions.Disconnect
import app.conversation.state.OperationResult
import app.conversations2.ConversationRepository
import app.conversations2.ConversationStore
import app.faye.FayeConversationSubscriber
import app.faye.MessageReceivedEvent
import app.metadata.MetadataManager
import app.model.Conversation
import app.model.ConversationType
import app.model.FailedContent
import app.model.FailureType
import app.model.Message
import messaging.ui.MessagingHelpers
import retrofit2.HttpException
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

/**
 * The user-level processor: runs a signed-in user's actions against the REST repository of
 * [processor], keeps their user and conversations in its cache (and their own store) and their
 * realtime connection, through [dispatcher], in [subscriber]; [holder] follows the network. A 401
 * or 403 answer changes the user's access (it is revoked).
 */
internal class MessageLogEntryMapper(
    val processor: ConversationManager,
    @JvmField val subscriber: FayeConversationSubscriber,
    private val metadataManager: MetadataManager,
    private val downloader: AttachmentDownloader,
    private val dispatcher: SessionDispatcher,
    holder: FlexibleHolder,
) : ActionProcessor, PredictionHandler, ConversationsService {
    /**
     * The constructor takes a FlexibleHolder, and it is kept here cast to ConnectivityObserver.
     */
    val holder = holder as ConnectivityObserver

    /**
     * A getter, so each access reads the processor's current store rather than one captured at
     * construction.
     */
    val store get() = processor.store

    /**
     * Like store, these getters go through processor on every access, so they follow whatever the
     * processor holds at that moment.
     */
    private val appId get() = processor.config.app.id
    private val repository get() = processor.repository
    private val api get() = repository.userRestClient.tertiary
    private val requestFactory get() = repository.clientDtoProvider
    private val persistence get() = processor.persistence

    /** Where the kept values' actions go: the SDK-level processor, which the effect processor hands on. */
    lateinit var sdkActions: ActionHandler

    /** What its download-status and conversation-added steps (requests.RequestSubmitLambda, ArticleFetchLambda) reach. */
    override val conversations: ConversationsService get() = this

    /**
     * The same cache as store, exposed under the ConversationsService name.
     */
    override val downloadStore: ConversationStore get() = store

    /** The conversation with [conversationId] as the server has it now, merged into the cache. */
    override suspend fun getConversation(conversationId: String): Conversation {
        // The user id is read from the cache, so it follows any id change made by a user merge.
        val userId = store.getUser().id
        // This is read before the request starts, so that messages cached while the request is in
        // flight can be told apart from the answer's own messages.
        val held = heldMessageIds(conversationId)
        // The converted answer is cast to OperationResult. A Failure is thrown rather than
        // returned, because this method returns the Conversation itself.
        return when (val result = api.getMessages(appId, userId, conversationId).toConversation(userId).getOrThrow() as OperationResult) {
            is OperationResult.Success -> refreshKeepingNewer(result.value as Conversation, held)
            is OperationResult.Failure -> throw result.error
        }
    }

    /**
     * Unlike the steps in run, this is not wrapped in result, so every HTTP error, 401 and 403
     * included, reaches the caller.
     */
    override suspend fun registerPushToken(pushToken: String) {
        // The client info sent with the token is built from this install's client id and the new
        // token itself.
        val request = PushTokenRequest(pushToken, appId, null, requestFactory.create(appId, persistence.clientIdProvider.getClientId(), pushToken))
        val user = store.getUser()
        // An unsuccessful response is turned into an HttpException, so the caller sees a failed
        // registration as a thrown error and not as a returned value.
        api.registerPushToken(user.id, MessagingHelpers.authorizationHeader(user), request).also { if (!it.isSuccessful) throw HttpException(it) }
    }

    init {
        // The dispatcher is given this processor as soon as it is built, so that realtime events
        // reach process from then on.
        dispatcher.processor = this
    }

    /**
     * This is the single place where an authorization failure is turned into an effect instead of
     * an exception.
     */
    override suspend fun process(action: Action): Effect = try {
        run(action)
    } catch (e: HttpException) {
        // For example, a 403 from any step that rethrows it becomes UserAccessChanged(Failure). A
        // 500 never arrives here from result, which already wrapped it as a failure.
        if (e.code() == 401 || e.code() == 403) UserAccessChanged(OperationResult.Failure(e)) else throw e
    }

    private suspend fun run(action: Action): Effect {
        // The user, client id and push token are read once per action, before dispatch. Branches
        // that change the user must read the store again to see the change.
        val user = store.getUser()
        val clientId = persistence.clientIdProvider.getClientId()
        // When no push token has been stored, an empty string is sent in its place.
        val pushToken = persistence.sharedStorage.getPushToken().orEmpty()
        return when (action) {
            is GetConversation -> GetConversationResult(fetchConversation(action.conversationId, user.id))
            is RefreshConversation -> GetConversationResult(fetchConversation(action.conversationId, user.id))
            is GetConversations -> {
                // Any failure while fetching or converting the page, other than 401 or 403,
                // becomes a Failure result.
                val result = result {
                    // Asks for PAGE_SIZE conversations, starting from the cursor that the action
                    // carries.
                    val page = api.getConversations(appId, user.id, clientId, PAGE_SIZE, action.cursor)
                    // A single item that fails to convert makes getOrThrow throw, and that turns
                    // the whole page into a Failure.
                    ConversationPage(page.conversations.map { it.toConversationItem(user.id, null).getOrThrow() }, page.conversationsPagination.nextCursor)
                }
                // The page is returned as it is. This branch does not write it to the cache.
                GetConversationsResult(result)
            }
            is LoadMoreMessages -> {
                // This is set inside the inline result block. It stays null when the call fails or
                // when the conversation is not cached.
                var conversation: Conversation? = null
                val result = result {
                    // beforeTimestamp limits the page to messages older than the ones already
                    // loaded.
                    val page = api.getMessages(appId, user.id, action.conversationId, action.beforeTimestamp)
                    val older = page.messages.map { MessagingHelpers.toReceivedMessage(it) }
                    // The older page goes before the cached messages, so the shown conversation holds it.
                    conversation = store.getConversation(action.conversationId)?.let { store.refreshConversation(it.copy(messages = older + it.messages, hasPrevious = page.hasPrevious)) }
                    // The result's success value is the list of older messages only, while
                    // conversation holds the merged whole.
                    older
                }
                LoadMoreMessagesResult(result, action.conversationId, conversation)
            }
            is SendActivity -> {
                // The response is not checked here. Only a thrown HttpException interrupts this
                // branch.
                api.sendActivity(appId, user.id, action.conversationId, ActivityRequestDto(ActivityTypeDto(action.activityData.wireType)))
                // After a read has been sent, the current user's participant timestamp in the
                // cached conversation is set to now. Nothing is set when the conversation or that
                // participant is missing.
                if (action.activityData == ActivityDataType.CONVERSATION_READ) store.getConversation(action.conversationId)?.myself?.let { store.setParticipantTimestamp(action.conversationId, it.id, Date()) }
                SendActivityResult(action.conversationId, action.activityData)
            }
            is SendPostbackAction -> {
                // The author is the current user, and it carries the client info built from the
                // client id and the push token.
                val author = AuthorDto(user.id, AuthorType.USER.value, null, requestFactory.create(appId, clientId, pushToken))
                val result = result {
                    // An unsuccessful response is thrown as an HttpException, so that result can
                    // classify it by its code.
                    api.sendPostback(appId, user.id, action.conversationId, PostbackRequest(author, PostbackDto(action.actionId))).also { if (!it.isSuccessful) throw HttpException(it) }
                    // The success value is the id of the action that was posted back.
                    action.actionId
                }
                SendPostbackResult(result)
            }
            is DownloadAttachmentAction -> downloadAttachment(action)
            is UpdateDownloadStatusAction -> RequestSubmitLambda(this, action, if (action.status is DownloadAttachmentSuccess) 0 else 1).invoke() as Effect
            is RefreshUser -> {
                // The repository's page is read as a ConversationPage. On success its
                // conversations go into the cache and processor.save() persists them.
                val result = result { repository.getConversations(appId, user.id, PAGE_SIZE) }
                (result as? OperationResult.Success)?.let { store.putConversations((it.value as ConversationPage).conversations); processor.save() }
                // The user in the result is read again after the write. The default conversation
                // comes from the user as it was read at the start of the action.
                RefreshUserResult(result.map { store.getUser() }, user.conversations.firstOrNull { it.isDefault })
            }
            is CreateConversation -> {
                // When nothing is stored, an empty metadata value is sent.
                val metadata = metadataManager.load().orEmpty()
                // The repository returns an OperationResult, so result wraps it as
                // Success(Success(...)) or Success(Failure(...)). flatten removes that outer
                // layer.
                val result = result { repository.startConversation(appId, ConversationType.PERSONAL, null, metadata, clientId, pushToken, user.id) }.flatten()
                (result as? OperationResult.Success)?.let { store.putConversations(listOf(it.value as Conversation)); processor.save() }
                // The user is read again here, so the effect carries the user as it stands after
                // the new conversation has been cached.
                CreateConversationResult(result, store.getUser())
            }
            is SetMessageReaction -> {
                // Pending, written by the current user.
                val pending = store.addParticipantMessage(action.conversationId, action.message)
                // A null means no metadata is stored. The flag reports that case, and an empty
                // value is sent in its place.
                val metadata = metadataManager.load()
                MessagePrepared(action.conversationId, pending, metadata != null, metadata.orEmpty())
            }
            is SendMessage -> sendMessage(action.conversationId, action.message, user.id, clientId, pushToken)
            is UpdateConversationMetadata -> {
                // The conversation is read before the update is sent. Its metadata is changed only
                // when it was cached and the server accepted the change.
                val conversation = store.getConversation(action.conversationId)
                val result = result { repository.updateConversation(clientId, pushToken, appId, action.conversationId, action.metadata.orEmpty(), user.id) }.flatten()
                if (conversation != null && result is OperationResult.Success) store.updateMetadata(conversation, action.metadata.orEmpty())
                UpdateConversationResult(result)
            }
            is MessageReceivedEvent -> run(MessageReceived(action.conversationId, MessagingHelpers.toReceivedMessage(action.message)))
            // The echo of a message this client sent is already in the cache.
            is MessageReceived -> if (addMessage(action.conversationId, action.message) == null) ActionCompletedEffect
                else IncomingMessage(action.conversationId, action.message)
            // A participant's realtime activity, its type named by its wire name ("typing:start" is TYPING_START).
            is app.faye.ActivityEvent -> action.activity.let { a ->
                val type = ActivityType.entries.firstOrNull { it.name == a.type.uppercase().replace(':', '_') } ?: return ActionCompletedEffect
                // The model event re-enters run, so the ActivityEventReceived2 branch does the
                // cache work.
                run(ActivityEventReceived2(ActivityEvent(action.conversationId, type, a.role, a.appUserId, a.data.name, a.data.avatarUrl, a.data.lastRead)))
            }
            is ActivityEventReceived2 -> ActivityEventReceived(action.activityEvent, runCatching {
                // If reconciling fails, the effect still goes out, carrying a null in place of the
                // conversation.
                ConversationCache(store, this).reconcileParticipants(action.activityEvent.conversationId, action.activityEvent)
            }.getOrNull())
            is NetworkStatusChanged -> ConnectionChanged(action.connectionStatus)
            is app.actions.ConnectionStatusAction -> app.actions.RealtimeConnectionChanged(action.connectionStatus)
            is UpdateAppUserLocale -> {
                // A non-success response is thrown inside result. 401 and 403 are rethrown from
                // there, and any other status becomes a failure.
                val result = result { api.updateLocale(appId, user.id, UpdateAppUserLocaleDto(action.deviceLocale)).also { if (!it.isSuccessful) throw HttpException(it) } }
                // The cached user's locale changes only after the server has accepted the new
                // locale.
                if (result is OperationResult.Success) store.setCurrentUser(store.getUser().copy(locale = action.deviceLocale))
                // The effect has the same shape as a user refresh, but it names no default
                // conversation.
                RefreshUserResult(result.map { store.getUser() }, null)
            }
            is UpdatePushToken -> result { ArticleFetchLambda(this, action.pushToken, 1).invoke() }
                .let { it as? OperationResult.Success ?: return PushTokenUpdateResult(it, action.pushToken) }.value as Effect
            is ConversationAddedEvent -> result { ArticleFetchLambda(this, action.conversationId, 0).invoke() }
                .let { it as? OperationResult.Success ?: return ConversationAddedResult(it) }.value as Effect
            is GetWaitTimeForConversation -> FetchWaitTimeResult(fetchConversation(action.conversationId, user.id).map { (it as Conversation).waitTime })
            is UserMergeReceived -> {
                // The user lives on as the surviving one: their id changes and they are fetched again.
                store.setCurrentUser(user.copy(id = action.data.appUserId))
                // This re-enters run, which reads the store again and therefore fetches the
                // conversations under the merged user's id.
                run(RefreshUser)
            }
            // Kept values (push token, visit type, conversation metadata, proactive messages) are
            // handled as before a user exists.
            is MarkAsRead, is SetVisitType, FetchVisitType, is AddConversationFields, is AddConversationTags, RefreshConversations,
            ClearConversations, is FetchProactiveMessage, ClearProactiveMessages, is RemoveProactiveMessage, is DeleteConversation ->
                sdkActions.handle(action) as Effect
            // Both actions only start the dispatcher's realtime connection. Neither one gives a
            // result of its own.
            ConnectRealtime, Connect -> {
                dispatcher.connect()
                ActionCompletedEffect
            }
            // The realtime connection is stopped, while the cache and the stored data stay as they
            // are.
            Disconnect -> {
                dispatcher.disconnect()
                ActionCompletedEffect
            }
            // The dispatcher is stopped before the stored data is cleared, so that no realtime
            // event is handled against data that is being cleared.
            ResetSession -> {
                dispatcher.stop()
                persistence.clear()
                // Clearing is not checked here, so the reported result is always a success.
                LogoutUserResult(OperationResult.Success(Unit))
            }
            else -> app.actions.AccessDenied
        }
    }

    /** The conversation with [conversationId] and its latest messages, merged into the cache. */
    private suspend fun fetchConversation(conversationId: String, userId: String): OperationResult {
        // The held ids are read before the request, as in getConversation, so that messages
        // arriving during the load survive the merge.
        val held = heldMessageIds(conversationId)
        // getOrThrow's value is itself an OperationResult, which flatten brings up one level. The
        // merge runs only on success.
        return result { api.getMessages(appId, userId, conversationId).toConversation(userId).getOrThrow() }.flatten()
            .map { refreshKeepingNewer(it as Conversation, held) }
    }

    /** The ids of the messages the cache holds for [conversationId], read as a load of it starts. */
    private suspend fun heldMessageIds(conversationId: String) = store.getConversation(conversationId)?.messages.orEmpty().map { it.id }

    /**
     * [latest] (a load's answer) merged into the cache. Messages the cache took after [held] was read (a send's answer, a
     * realtime message) are newer than the answer, so they stay.
     */
    private suspend fun refreshKeepingNewer(latest: Conversation, held: List<String>): Conversation {
        // For example, held is [a, b], then c arrives while the load is running, and the answer
        // holds [a, b]. newer is then [c], and the cache becomes [a, b, c]. A c that the answer
        // already holds is not added twice.
        val newer = store.getConversation(latest.id)?.messages.orEmpty().filter { it.id !in held && latest.messages.none { m -> m.id == it.id } }
        // The server's messages come first in the merged list, followed by the newer cached ones
        // in cache order.
        return store.refreshConversation(latest.copy(messages = latest.messages + newer))
    }

    /** Sends [message]: the sent copy replaces the pending one (unless its realtime echo already did); a failure leaves it failed, to be sent again. */
    private suspend fun sendMessage(conversationId: String, message: Message, userId: String, clientId: String, pushToken: String): Effect {
        // A message whose content is a file upload goes through the upload path instead of a plain
        // send.
        val upload = message.content as? FileUploadContent
        if (upload != null) return uploadFile(conversationId, message, upload, userId, clientId, pushToken)
        return try {
            // The local id lets the sent message be matched to the pending one.
            val sent = repository.sendMessage(appId, conversationId, Date(), message.localId, message, userId, clientId, pushToken)
            // When the realtime echo already stored the sent message, addMessage returns null, and
            // the cached conversation is read instead.
            val conversation = addMessage(conversationId, sent) ?: store.getConversation(conversationId)
            SendMessageResult(OperationResult.Success(sent), conversationId, sent, conversation)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An authorization failure is rethrown so that process can turn it into
            // UserAccessChanged, instead of marking the message as failed.
            if (e is HttpException && (e.code() == 401 || e.code() == 403)) throw e
            // Any other error marks a copy of the message as failed with an unknown failure type
            // and puts that copy in the cache.
            val failed = message.copy(status = FailedContent(FailureType.UNKNOWN))
            val conversation = store.addMessage(conversationId, failed)
            SendMessageResult(OperationResult.Failure(e), conversationId, failed, conversation)
        }
    }

    /** Uploads the file of [message] once the realtime channel is up; the sent message is the one the channel brings back. */
    private suspend fun uploadFile(conversationId: String, message: Message, upload: FileUploadContent, userId: String, clientId: String, pushToken: String): Effect {
        // The attachment is described by the upload's uri, MIME type, name and size.
        val attachment = AttachmentInfo(upload.uri, upload.mimeType, upload.name, upload.size)
        val result = result {
            // The repository call gets the send time, the local id and the pending message
            // alongside the attachment. Its value is read as the sent Message.
            repository.initializeConversation(appId, conversationId, userId, Date(), message.localId, clientId, pushToken, attachment, message)
        }
        (result as? OperationResult.Success)?.let {
            // A null from addMessage, meaning the message was already cached as sent, is ignored
            // here.
            addMessage(conversationId, it.value as Message)
        }
        // On success the effect carries the message returned by the server. On failure it carries
        // the original pending message.
        return UploadFileResult(result, conversationId, (result as? OperationResult.Success)?.value as? Message ?: message)
    }

    /**
     * Downloads the file of the message into the app's documents folder and waits, up to the
     * downloader's timeout, for the receiver to hear of its end; the message shows as processing
     * meanwhile, then sent (the file is to be opened) or failed to download.
     */
    private suspend fun downloadAttachment(action: DownloadAttachmentAction): Effect {
        val message = action.message
        // The message's content is cast to FileMessage, and only its media URL is used.
        val url = (message.content as FileMessage).mediaUrl
        // The name the cache matches the message by: a "name" query parameter, else the URL's last segment.
        val fileName = Uri.parse(url).getQueryParameter("name") ?: url.substringAfterLast("/").replace("%20", " ")
        // "My Report.pdf" splits into "My Report" and "pdf". A name with no dot, such as "README",
        // gives "README" for both parts.
        val name = fileName.substringBeforeLast(".")
        val text = fileName.substringAfterLast(".")
        val manager = downloader.downloadManager
        // When there is no download manager, no started event is sent and the download is reported
        // as failed straight away.
        val file = if (manager == null) null else {
            // The cached attachment is marked as processing before the request is queued, so the
            // processing state can show while the file downloads.
            val started = AttachmentDownloadStarted(store.updateAttachmentName(fileName, ProcessingStatus(), message.id, action.conversationId))
            // The started effect is turned into events, and these go out on the downloader's event
            // flow.
            buildEvents { from(started) }.forEach { downloader.events.emit(it) }
            // The receiver reads the name and extension back from the title.
            val title = "${System.currentTimeMillis()}_${name}_$text"
            // The download is queued with DownloadManager, and the file is written to the app's
            // external documents folder.
            manager.enqueue(DownloadManager.Request(Uri.parse(url)).setTitle(title)
                .setDestinationInExternalFilesDir(downloader.context, Environment.DIRECTORY_DOCUMENTS, title))
            // A timeout gives null, and so does a matching Triple whose third part is null. Both
            // are reported as a failed download.
            withTimeoutOrNull(AttachmentDownloader.timeoutMillis) {
                // Only a Triple whose first two parts equal this name and this extension counts as
                // the end of this download.
                downloader.flow.first { it is Triple<*, *, *> && it.first == name && it.second == text }
            }?.let { (it as Triple<*, *, *>).third as File? }
        }
        // A file means success. Its absence, whether from a timeout, a null file or no manager,
        // means failure.
        val status = if (file != null) DownloadAttachmentSuccess(file, fileName, message.id, action.conversationId)
        else DownloadAttachmentFailed(fileName, message.id, action.conversationId)
        // The status re-enters run, so the UpdateDownloadStatusAction branch records it.
        return run(UpdateDownloadStatusAction(status))
    }

    /** Adds [message] to the cache; null when the cache already holds it as sent. */
    private suspend fun addMessage(conversationId: String, message: Message): Conversation? = try {
        // The store rejects a message it already holds as sent by throwing
        // InvalidMessageException.
        store.addMessage(conversationId, message)
    } catch (e: InvalidMessageException) {
        // Callers read null as "already there": MessageReceived then gives ActionCompleted, and
        // sendMessage reads the cached conversation instead.
        null
    }

    /** [block]'s value; an HTTP error other than 401 and 403 fails with its status. */
    private inline fun result(block: () -> Any?): OperationResult = try {
        // Whatever the block returns, null included, becomes the success value.
        OperationResult.Success(block())
    } catch (e: HttpException) {
        // 401 and 403 are rethrown so that process can turn them into UserAccessChanged.
        if (e.code() == 401 || e.code() == 403) throw e
        // Any other HTTP error is wrapped with its status code, keeping the original exception as
        // its cause.
        OperationResult.Failure(network.HttpException(e.code(), e))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine stops instead of returning a
        // failure.
        throw e
    } catch (e: Exception) {
        // Any other exception, such as a conversion failure, becomes a plain Failure.
        OperationResult.Failure(e)
    }

    /**
     * Success(Failure(e)) becomes Failure(e), and Success(Success(v)) becomes Success(v). Any
     * other result is returned unchanged.
     */
    private fun OperationResult.flatten(): OperationResult = if (this is OperationResult.Success && value is OperationResult) value as OperationResult else this

    /**
     * The block runs only on success. A failure passes through unchanged and untyped.
     */
    private inline fun OperationResult.map(block: (Any?) -> Any?): OperationResult =
        if (this is OperationResult.Success) OperationResult.Success(block(value)) else this

    companion object {
        /**
         * This page size is used both by the conversation list request and by the user refresh.
         */
        private const val PAGE_SIZE = 10

        // The processor's handling of one action, under the names its continuations (requests.ResumeWith*) re-enter it by.
        @JvmStatic suspend fun resumeWithProgress(mapper: MessageLogEntryMapper, action: GetConversation?) = mapper.process(action!!)
        /**
         * Each of these passes the action on to process with !!, so a null action throws instead
         * of being handled.
         */
        @JvmStatic suspend fun resumeWithCursor(mapper: MessageLogEntryMapper, action: UpdateConversationMetadata?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithCredentials(mapper: MessageLogEntryMapper, action: MarkAsRead?) = mapper.process(action!!)
        /**
         * This one calls downloadAttachment directly, so it bypasses process and its mapping of
         * 401 and 403.
         */
        @JvmStatic suspend fun resumeWithRetry(mapper: MessageLogEntryMapper, action: DownloadAttachmentAction?) = mapper.downloadAttachment(action!!)
        @JvmStatic suspend fun resumeWithPair(mapper: MessageLogEntryMapper, action: MessageReceived?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithConfig(mapper: MessageLogEntryMapper, action: RefreshConversations?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithLoadedValue(mapper: MessageLogEntryMapper, action: LoadMessages?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithSchema(mapper: MessageLogEntryMapper, action: GetConversations?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithSession(mapper: MessageLogEntryMapper, action: GetWaitTimeForConversation?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithSettings(mapper: MessageLogEntryMapper, action: UserMergeReceived?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithRange(mapper: MessageLogEntryMapper, action: SendMessage?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithResource(mapper: MessageLogEntryMapper, action: SetMessageReaction?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithFlag(mapper: MessageLogEntryMapper, action: MessageReceivedEvent?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithKey(mapper: MessageLogEntryMapper, action: UpdatePushToken?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithLabel(mapper: MessageLogEntryMapper, action: UpdateAppUserLocale?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithName(mapper: MessageLogEntryMapper, action: SendPostbackAction?) = mapper.process(action!!)
        // Continuations that keep no local but the step: the action they were handed is not named.
        @JvmStatic suspend fun resumeWithBatch(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        /**
         * Like the entries above, these forward any action to process unchanged.
         */
        @JvmStatic suspend fun resumeWithBlock(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithCache(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithEmpty(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithHandle(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithHeaders(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithLease(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithMessage(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithOutcome(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithQuery(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithRecord(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithSource(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithTarget(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        @JvmStatic suspend fun resumeWithToken(mapper: MessageLogEntryMapper, action: Action?) = mapper.process(action!!)
        // Continuations handed no argument: the processor's argumentless actions (the realtime one keeps its connection status).
        @JvmStatic suspend fun resumeWithRoute(mapper: MessageLogEntryMapper) = mapper.process(ConnectRealtime)
        /**
         * Each of these runs one fixed argumentless action through process, with the same 401 and
         * 403 mapping.
         */
        @JvmStatic suspend fun resumeWithEvent(mapper: MessageLogEntryMapper) = mapper.process(RefreshUser)
        @JvmStatic suspend fun resumeWithItem(mapper: MessageLogEntryMapper) = mapper.process(Disconnect)
        @JvmStatic suspend fun resumeWithNext(mapper: MessageLogEntryMapper) = mapper.process(ResetSession)
        @JvmStatic suspend fun resumeWithSnapshot(mapper: MessageLogEntryMapper) = mapper.process(RefreshConversations)
        @JvmStatic suspend fun resumeWithStatus(mapper: MessageLogEntryMapper) = mapper.process(FetchVisitType)
        @JvmStatic suspend fun resumeWithStream(mapper: MessageLogEntryMapper) = mapper.process(ClearConversations)
    }
}

/** The wire type of an activity the user sends. */
private val ActivityDataType.wireType: String
    get() = when (this) {
        // These are the wire names that the ActivityEvent branch maps back, as in "typing:start"
        // becoming TYPING_START.
        ActivityDataType.TYPING_START -> "typing:start"
        // Any value other than the two typing types, CONVERSATION_READ included, is sent as
        // "conversation:read".
        ActivityDataType.TYPING_STOP -> "typing:stop"
        else -> "conversation:read"
    }

/** An action that gives no result of its own. */
internal val ActionCompletedEffect = app.actions.ActionCompleted
