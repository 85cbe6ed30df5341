/*
 * Sends conversation, settings, user, push-token, message and file-upload requests to a REST
 * service and turns the replies into app models. Most methods cast userRestClient.tertiary to
 * ApiService and pass userRestClient.primary, and sometimes secondary, as string arguments.
 * Replies become results through toConversation with unwrap, toResult, or the message converters.
 * Every request that carries client details builds them with createAuthentication. The upload path
 * also depends on the realtime subscriber: it waits for a CONNECTED_REALTIME state and then awaits
 * the subscription event for the uploaded item's id.
 */
package app.conversations2

import app.actions.FlexibleHolder
import app.actions.RequestFactory
import app.conversation.dto.AuthorDto
import app.conversation.dto.CreateConversationRequest
import app.conversation.dto.Intent2
import app.conversation.dto.MessageFieldDto
import app.conversation.dto.MetadataDto
import app.conversation.dto.SelectFieldDto
import app.conversation.dto.SendFieldSelectDto
import app.conversation.dto.SendMessageRequest
import app.conversation.dto.SendMessageResponseDto
import app.conversation.dto.StartConversationRequest
import app.conversation.dto.SubmitFormDto
import app.conversation.dto.TextDto
import app.conversation.dto.TextDto2
import app.conversation.dto.UpdateConversationRequest
import app.conversation.dto.UploadDto
import app.conversation.dto.UploadRequest
import app.conversation.state.ConnectionStatus
import app.conversation.state.ConversationKitResult
import app.conversation.state.ConversationKitSettings
import app.faye.FayeConversationSubscriber
import app.model.AttachmentInfo
import app.model.AuthorType
import app.model.Config
import app.model.ConversationPage
import app.model.ConversationType
import app.model.EmailField
import app.model.FormResponse
import app.model.Jwt
import app.model.ListBlock
import app.model.Message2
import app.model.SelectField
import app.model.SentStatus
import app.model.SettingsResult
import app.model.TextField
import requests.JwtDecoder
import requests.JwtPayload
import api.ApiService
import push.PushTokenRequest
import conversion.ConversationId
import conversion.toConversation
import conversion.toConversationItem
import conversion.toResult
import conversion.unwrap
import messages.toMessage
import messages.toMessageWithDefaultId
import util.Casts
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import java.io.IOException
import java.util.Date

internal class ConversationRepository(
    private val conversationKitSettings: ConversationKitSettings,
    private val config: Config,
    private val sunCoFayeClient: FayeConversationSubscriber,
    val userRestClient: UserRestClient,
    val clientDtoProvider: RequestFactory,
) {
    /**
     * Used only by prepare, which decodes the push token and takes the payload's text as the token
     * field of the request.
     */
    private val jwtDecoder = JwtDecoder()

    /**
     * Builds the client block from the settings' appId plus two strings that go through in the
     * order given. Callers pass different pairs here, for example (externalId, pushId) or
     * (pushToken, channelId).
     */
    private fun createAuthentication(externalId: String, pushId: String) = clientDtoProvider.buildRequest(conversationKitSettings.appId, externalId, pushId)

    suspend fun startConversation(
        appId: String,
        conversationType: ConversationType,
        text: String?,
        metadata: Map<String, Any>,
        externalId: String,
        pushId: String,
        channelId: String
    ): ConversationKitResult<ConversationData> {
        // The intent depends only on text. Null or "" gives CONVERSATION_START, and "Hi" gives
        // PROACTIVE. The text itself is still sent either way.
        val requestBody = StartConversationRequest(
            type = conversationType,
            intent = if (text.isNullOrEmpty()) Intent2.CONVERSATION_START else Intent2.PROACTIVE,
            client = createAuthentication(externalId, pushId),
            text = text,
            metadata = metadata
        )
        val response = (userRestClient.tertiary as ApiService).startConversation(appId, userRestClient.primary as String, userRestClient.secondary as String, requestBody)
        // The reply is converted for the given channelId and then unwrapped into the returned
        // result.
        return response.toConversation(channelId).unwrap()
    }

    suspend fun getConversation(appId: String, appUserId: ConversationId) : ConversationKitResult<Conversation2> {
        // appUserId is not sent with the request. It is only used by toResult, together with the
        // environment key, to build the result.
        val response = (userRestClient.tertiary as ApiService).fetchConversation(appId, userRestClient.primary as String, userRestClient.secondary as String)
        return response.toResult(config.environment.key, appUserId)
    }

    suspend fun getConversations(
        appId: String,
        channelId: String,
        limit: Int
    ): ConversationPage {
        val response = (userRestClient.tertiary as ApiService).getConversations(appId, userRestClient.primary as String, channelId, limit)
        // Each returned item is converted with channelId and a null second argument, then
        // unwrapped. An empty reply gives a page with no conversations, but nextCursor is still
        // copied from the pagination block.
        val list = response.conversations.map { it.toConversationItem(channelId, null).unwrap() }
        return ConversationPage(
            conversations = list,
            nextCursor = response.conversationsPagination.nextCursor
        )
    }

    suspend fun getSettings(
        appId: String,
        appUserId: String,
        conversationStarterId: Double,
    ): SettingsResult {
        val response = (userRestClient.tertiary as ApiService).getSettings(appId, userRestClient.primary as String, appUserId, conversationStarterId)
        // Each starter message is converted with toMessageWithDefaultId. The enabled and hidden
        // flags are copied from the reply unchanged.
        return SettingsResult(
            conversationStarters = response.messages.map { it.toMessageWithDefaultId() },
            enabled = response.enabled,
            hidden = response.hidden
        )
    }

    suspend fun updateUser(
        appId: String,
        externalId: String,
        channelId: String
    ): ConversationKitResult<ConversationData> {
        val resp = (userRestClient.tertiary as ApiService).updateUser(appId, userRestClient.primary as String, externalId)
        return resp.toConversation(channelId).unwrap()
    }

    suspend fun registerPushToken(pushToken: String, appUserId: String, integrationId: String?,channelId: String,deviceId: String?):ConversationKitResult<*>{
        // The same pushToken is used three times: as a Bearer header, as the JWT decoded in
        // prepare, and wrapped in Jwt for toResult.
        return (userRestClient.tertiary as ApiService).registerPushToken(userRestClient.primary as String, "Bearer $pushToken", prepare(pushToken, appUserId, integrationId, channelId, deviceId)).toResult(config.environment.key, Jwt(pushToken))
    }

    /**
     * The two branches differ only in integrationId and deviceName. With deviceId null, both
     * fields are null even if an integrationId is given. With deviceId "d1" and integrationId
     * "i1", the request carries deviceName "d1" and integrationId "i1".
     */
    private fun prepare(pushToken: String, appUserId: String, integrationId: String?, channelId: String, deviceId: String?): PushTokenRequest {
        return if (deviceId == null) {
            PushTokenRequest(
                token = (Casts.getOrThrow(jwtDecoder.decode(pushToken)) as JwtPayload).text,
                integrationId = null,
                deviceName = null,
                client = createAuthentication(appUserId, channelId)
            )
        } else {
            // The client block here gets appUserId and channelId as its two ids.
            PushTokenRequest(
                token = (Casts.getOrThrow(jwtDecoder.decode(pushToken)) as JwtPayload).text,
                integrationId = integrationId,
                deviceName = deviceId,
                client = createAuthentication(appUserId, channelId)
            )
        }
    }

    suspend fun createConversation(
        appId: String,
        conversationId: String,
        title: String,
        externalId: String,
        pushId: String,
        channelId: String
    ): ConversationKitResult<ConversationData> {
        // The author is always typed as USER and has no integration id. The conversation id goes
        // in the request path, not the body.
        val requestBody = CreateConversationRequest(
            title = title,
            author = AuthorDto(
                userId = externalId,
                type = AuthorType.USER.value,
                integrationId = null,
                client = createAuthentication(pushId, channelId)
            )
        )
        val response = (userRestClient.tertiary as ApiService).createConversation(appId, userRestClient.primary as String, conversationId, requestBody)
        return response.toConversation(channelId).unwrap()
    }

    suspend fun sendMessage(
        appId: String,
        conversationId: String,
        sendTime: Date,
        messageTempId: String,
        message: Message2,
        externalId: String,
        pushToken: String,
        channelId: String
    ): Message2 {
        // The body depends on the content type. ListBlock becomes a TextDto with its text.
        // FormResponse becomes a SubmitFormDto with each field mapped by its kind. Any other
        // content, or any other field kind, throws IllegalArgumentException before a request is
        // made. Metadata values are turned into strings, so 3 becomes "3".
        val sendMessageBody = SendMessageRequest(
            author = AuthorDto(
                userId = externalId,
                type = AuthorType.USER.value,
                integrationId = message.localId,
                client = createAuthentication(pushToken, channelId),
            ),
            message = when (val content = message.content) {
                is ListBlock -> TextDto(
                    role = message.author.type.value, metadata = message.metadata?.mapValues { it.value.toString() }, text = content.text
                )
                is FormResponse -> SubmitFormDto(
                    type = message.author.type.value, metadata = message.metadata?.mapValues { it.value.toString() }, deviceId = message.clientId, fields = content.fields.map { field ->
                        when (field) {
                            is TextField -> TextDto2(
                                id = field.id, name = field.name, label = field.label, text = field.text
                            )

                            is EmailField -> MessageFieldDto(
                                id = field.id, name = field.name, label = field.label, email = field.email
                            )

                            is SelectField -> SelectFieldDto(
                                id = field.id, name = field.name, label = field.label, items = field.selected.map { opt -> SendFieldSelectDto(opt.value, opt.text) }
                            )
                            else -> throw IllegalArgumentException("A ${field.type} field cannot be sent by this SDK")
                        }
                    }, formId = content.quotedMessageId
                )
                else -> throw IllegalArgumentException("Message with the ${content.type} content type cannot be sent by this SDK")
            }
        )

        // The reply comes back untyped and is cast to SendMessageResponseDto on the next line.
        val resp = (userRestClient.tertiary as ApiService).sendMessage(appId, userRestClient.primary as String, conversationId, sendMessageBody)

        // Only the first returned message is used. An empty list makes first() throw
        // NoSuchElementException. The message is rebuilt with the caller's sendTime and temporary
        // id, and its status is replaced by SentStatus().
        return (resp as SendMessageResponseDto).messages.first().toMessage(sendTime, messageTempId).copy(status = SentStatus())
    }

    suspend fun updateConversation(
        pushToken: String,
        externalId: String,
        appId: String,
        conversationId: String,
        metadata: Map<String, Any>,
        channelId: String
    ): ConversationKitResult<ConversationData> {
        // The client block here is built from pushToken and externalId. Only metadata is sent as
        // the update.
        val request = UpdateConversationRequest(
            client = createAuthentication(pushToken, externalId),
            metadata = metadata
        )

        // The conversation id goes in the path. The reply is converted for channelId and
        // unwrapped, the same way startConversation does it.
        val resp = (userRestClient.tertiary as ApiService).updateConversation(appId, userRestClient.primary as String, conversationId, request)
        return resp.toConversation(channelId).unwrap()
    }

    suspend fun initializeConversation(
        appId: String,
        conversationId: String,
        externalId: String,
        sendTime: Date,
        messageId: String,
        pushToken: String,
        channelId: String,
        attachmentInfo: AttachmentInfo,
        message: Message2
    ): Message2 {
        // Suspend until the realtime connection is established
        if (sunCoFayeClient.connectionState.value != ConnectionStatus.CONNECTED_REALTIME) {
            // Checking the current value first skips collecting when the state is already
            // realtime. Otherwise first() suspends until a CONNECTED_REALTIME value arrives, with
            // no timeout.
            sunCoFayeClient.connectionState.first { it == ConnectionStatus.CONNECTED_REALTIME }
        }

        // The message part is empty metadata. messageId is used as the author's integration id and
        // later as the id given to the converted message.
        val requestBody = UploadRequest(
            author = AuthorDto(
                userId = externalId,
                type = AuthorType.USER.value,
                integrationId = messageId,
                client = createAuthentication(pushToken, channelId),
            ),
            message = MetadataDto(emptyMap()),
            file = UploadDto(
                uri = attachmentInfo.uri,
                mimeType = attachmentInfo.mimeType,
                name = attachmentInfo.name,
                size = attachmentInfo.size
            ),
        )
        // The upload goes through userRestClient.uploadFile directly, not through the ApiService
        // cast.
        val response = userRestClient.uploadFile(appId, conversationId, requestBody)
        return try {
            // The subscription result is forced non-null. A null raises NullPointerException,
            // which the generic catch below turns into the fallback message.
            sunCoFayeClient.awaitSubscription(response.id)!!.toMessage(sendTime, messageId)
        } catch (e: UnsupportedOperationException) {
            // This exception is rethrown rather than replaced by the fallback message.
            throw e
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still reaches the caller. Without this, the
            // generic catch below would swallow it and return a message.
            throw e
        } catch (e: Exception) {
            // Fall back to the local message carrying the uploaded id
            message.copy(localId = response.id)
        }

    }

}
