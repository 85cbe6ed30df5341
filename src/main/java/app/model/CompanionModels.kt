package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// Serializable classes of the model whose companions (the *Companion.java holders) hand out their serializers; their
// properties are not in the sources, so they have none. Each serializer is the generated one.

@Serializable
class ActionBuyPayload

object ActionBuyPayloadSerializer : KSerializer<ActionBuyPayload> by ActionBuyPayload.serializer()

@Serializable
class ActionReference

object ActionReferenceSerializer : KSerializer<ActionReference> by ActionReference.serializer()

@Serializable
class ArrayValue

object ArrayValueSerializer : KSerializer<ArrayValue> by ArrayValue.serializer()

@Serializable
class CacheMarker

object CacheMarkerSerializer : KSerializer<CacheMarker> by CacheMarker.serializer()

@Serializable
class DownloadError

object DownloadErrorSerializer : KSerializer<DownloadError> by DownloadError.serializer()

@Serializable
class Either

object EitherSerializer : KSerializer<Either> by Either.serializer()

@Serializable
class EmailAddress

object EmailAddressSerializer : KSerializer<EmailAddress> by EmailAddress.serializer()

@Serializable
class ExtraData

object ExtraDataSerializer : KSerializer<ExtraData> by ExtraData.serializer()

@Serializable
class FailedUploadAttempts

object FailedUploadAttemptsSerializer : KSerializer<FailedUploadAttempts> by FailedUploadAttempts.serializer()

@Serializable
class MessageQuickReplies

object MessageQuickRepliesSerializer : KSerializer<MessageQuickReplies> by MessageQuickReplies.serializer()

@Serializable
class MessageReply

object MessageReplySerializer : KSerializer<MessageReply> by MessageReply.serializer()

@Serializable
class Metadata

object MetadataSerializer : KSerializer<Metadata> by Metadata.serializer()

@Serializable
class Retry

object RetrySerializer : KSerializer<Retry> by Retry.serializer()

@Serializable
class SelectContacts

object SelectContactsSerializer : KSerializer<SelectContacts> by SelectContacts.serializer()

@Serializable
class SelectContactsRequest

object SelectContactsRequestSerializer : KSerializer<SelectContactsRequest> by SelectContactsRequest.serializer()

@Serializable
class SerializedData

object SerializedDataSerializer : KSerializer<SerializedData> by SerializedData.serializer()

@Serializable
class StorageWrapper

object StorageWrapperSerializer : KSerializer<StorageWrapper> by StorageWrapper.serializer()

@Serializable
class StringMapData

object StringMapDataSerializer : KSerializer<StringMapData> by StringMapData.serializer()

@Serializable
class StringMapEntry

object StringMapEntrySerializer : KSerializer<StringMapEntry> by StringMapEntry.serializer()

@Serializable
class SystemInfo

object SystemInfoSerializer : KSerializer<SystemInfo> by SystemInfo.serializer()

@Serializable
class Typing

object TypingSerializer : KSerializer<Typing> by Typing.serializer()

@Serializable
class TypingStart

object TypingStartSerializer : KSerializer<TypingStart> by TypingStart.serializer()

@Serializable
class TypingStop

object TypingStopSerializer : KSerializer<TypingStop> by TypingStop.serializer()

/** The message status's serializer (MessageStatus is [ContentPayload]). */
@Suppress("UNCHECKED_CAST")
object MessageStatusSerializer : KSerializer<ContentPayload> by (ContentPayloadCompanion().serializer() as KSerializer<ContentPayload>)

@Serializable
object AuthorIdentity

@Serializable
object EmbeddedLink

@Serializable
object State

@Serializable
object Success
