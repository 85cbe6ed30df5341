package app.conversation.dto

import app.model.ConversationStatus
import app.model.RoutingStatus
import app.model.WaitTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A conversation as the REST API gives it (a listed one with its last message); times are seconds since the epoch. */
@Serializable
internal data class ConversationDto(
    val id: String,
    val displayName: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val type: String = "personal",
    val isDefault: Boolean = false,
    val appMakerLastRead: Double? = null,
    val lastUpdatedAt: Double? = null,
    val participants: List<ParticipantDto> = emptyList(),
    val business: List<ParticipantDto> = emptyList(),
    val status: ConversationStatus = ConversationStatus.ACTIVE,
    val routingStatus: RoutingStatus = RoutingStatus.UNKNOWN,
    val createdAt: Double? = null,
    val waitTime: WaitTime? = null,
    val connectionRetriesCount: Int? = null,
    val attachmentRetriesCount: Int? = null,
    val metadata: Map<String, JsonElement>? = null,
    val messages: List<MessageDto> = emptyList(),
)

/** A participant of a conversation: its id, the user it stands for and when it last read. */
@Serializable
internal data class ParticipantDto(
    val id: String,
    val appUserId: String,
    val lastRead: Double? = null,
)

/** One conversation with its latest messages, as the conversation calls answer. */
@Serializable
internal data class ConversationResponseDto(
    val conversation: ConversationDto,
    val messages: List<MessageDto> = emptyList(),
    val hasPrevious: Boolean = false,
)

/** A page of the user's conversations. */
@Serializable
internal data class ConversationsPageDto(
    val conversations: List<ConversationDto>,
    val conversationsPagination: CursorPaginationDto,
)

/** Where the next page of conversations starts; null on the last page. */
@Serializable
internal data class CursorPaginationDto(val nextCursor: String? = null)

/** The conversation-starter settings of an integration. */
@Serializable
internal data class ConversationStartersDto(
    val messages: List<MessageDto> = emptyList(),
    val enabled: Boolean = false,
    val hidden: Boolean = false,
)

/** What an upload answers: the id of the message that carries the uploaded file. */
@Serializable
internal data class UploadResponseDto(val id: String)
