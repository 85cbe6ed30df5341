package conversion

import app.conversation.dto.ConversationDto
import app.conversation.dto.ConversationResponseDto
import app.conversation.dto.MessageDto
import app.conversation.dto.ParticipantDto
import app.conversation.state.ConversationKitResult
import app.conversation.state.OperationResult
import app.model.Conversation
import app.model.ConversationMember
import app.model.ConversationType
import kotlinx.serialization.json.JsonPrimitive
import messages.toMessageWithDefaultId
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.Date

/** The id of the user whose view of a conversation is mapped (its "myself" participant). */
typealias ConversationId = String

/** The value of a mapping, or the exception the mapping threw. */
fun <T> Result<T>.unwrap(): T = getOrThrow()

/**
 * A conversation as [userId] sees it: the participant standing for that user is `myself`, the
 * business has read up to `appMakerLastRead`. Messages are the ones given, else those the conversation carries (a list
 * item's last message).
 */
internal fun ConversationDto.toConversationItem(
    userId: String,
    messages: List<MessageDto>?,
    hasPrevious: Boolean = false,
): Result<Conversation> = runCatching {
    val members = participants.map { it.toMember() }
    val myselfIndex = participants.indexOfFirst { it.appUserId == userId }
    Conversation(
        id = id,
        displayName = displayName,
        description = description,
        iconUrl = iconUrl,
        type = ConversationType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: ConversationType.PERSONAL,
        isDefault = isDefault,
        business = business.map { it.toMember() },
        businessLastRead = appMakerLastRead?.let(::secondsToDate),
        lastUpdatedAt = lastUpdatedAt,
        myself = members.getOrNull(myselfIndex),
        participants = members,
        messages = (messages ?: this.messages).map { it.toMessageWithDefaultId() },
        hasPrevious = hasPrevious,
        status = status,
        metadata = metadata?.mapValues { (_, value) -> if (value is JsonPrimitive) value.content else value.toString() },
        routingStatus = routingStatus,
        createdAt = createdAt?.let(::secondsToDate),
        waitTime = waitTime,
        connectionRetriesCount = connectionRetriesCount,
        attachmentRetriesCount = attachmentRetriesCount,
    )
}

/** A conversation call's answer as the kit's result; a mapping failure is thrown by [unwrap]. */
internal fun ConversationResponseDto.toConversation(userId: String): Result<ConversationKitResult<Conversation>> =
    conversation.toConversationItem(userId, messages, hasPrevious).map { OperationResult.Success(it).typed() }

/**
 * A successful fetch gives the conversation as [userId] sees it; an HTTP error status gives a
 * failure carrying the status and the [environmentKey] it came from.
 */
@JvmName("toConversationResult")
internal fun Response<ConversationResponseDto>.toResult(environmentKey: String, userId: ConversationId): ConversationKitResult<Conversation> {
    val body = body()
    return if (isSuccessful && body != null) {
        body.toConversation(userId).getOrElse { return OperationResult.Failure(it) }
    } else {
        failure(environmentKey)
    }
}

/** A successful call gives [value]; an HTTP error status gives a failure. */
internal fun <T> Response<*>.toResult(environmentKey: String, value: T): ConversationKitResult<T> =
    if (isSuccessful) OperationResult.Success(value).typed() else failure(environmentKey)

private fun Response<*>.failure(environmentKey: String): ConversationKitResult<Nothing> =
    OperationResult.Failure(IOException("HTTP ${code()} from the $environmentKey environment", HttpException(this)))

@Suppress("UNCHECKED_CAST")
private fun <T> OperationResult.Success.typed(): ConversationKitResult<T> = this as ConversationKitResult<T>

/** A participant as the conversation's member, known by its user's id, as message authors name their user. */
private fun ParticipantDto.toMember() = ConversationMember(appUserId, lastRead?.let(::secondsToDate), lastRead)

/** The time [seconds] after the epoch (as the server gives it), to the nearest millisecond: cutting 1.3769999 s to 1376 ms
 * would give two messages received a millisecond apart the same time. */
fun secondsToDate(seconds: Double): Date = Date(Math.round(seconds * 1000))
