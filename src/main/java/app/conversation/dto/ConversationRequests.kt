package app.conversation.dto

import app.model.ConversationType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/** The intent of a started conversation under the name the REST repository uses; the same class as [Intent]. */
internal typealias Intent2 = Intent

/** Body of starting the user's conversation: with [text], the conversation answers a proactive message. */
@Serializable
internal data class StartConversationRequest(
    val type: ConversationType,
    val intent: Intent,
    val client: ClientDto,
    val text: String? = null,
    val metadata: Map<String, @Contextual Any>? = null,
)

/** Body of creating another conversation with a title. */
@Serializable
internal data class CreateConversationRequest(
    val title: String,
    val author: AuthorDto,
)

/** Body of changing a conversation's metadata. */
@Serializable
internal data class UpdateConversationRequest(
    val client: ClientDto,
    val metadata: Map<String, @Contextual Any>,
)

/** Body of sending a message: who sends it and what. */
@Serializable
internal data class SendMessageRequest(
    val author: AuthorDto,
    val message: MessagePayload,
)

/** Body of a postback: who pressed the action, and its id. */
@Serializable
internal data class PostbackRequest(val author: AuthorDto, val postback: PostbackDto)

@Serializable
internal data class PostbackDto(val actionId: String)

/** What goes with an uploaded file: its author, the message metadata and the file itself. */
internal data class UploadRequest(
    val author: AuthorDto,
    val message: MetadataDto,
    val file: UploadDto,
)

/** Body of the user's activity in a conversation: its wire type, such as "typing:start" or "conversation:read". */
@Serializable
internal data class ActivityRequestDto(val activity: ActivityTypeDto)

@Serializable
internal data class ActivityTypeDto(val type: String)
