package app.conversation.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** Data of the realtime "user:merge" event: the user that survived the merge and why. */
@Serializable(with = UserMergeDataDtoSerializer::class)
internal data class UserMergeDataDto(val survivingAppUser: SurvivingAppUserDto, val reason: String) {
    /** Used by the serializer: [seen] is the mask of decoded elements; both are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, survivingAppUser: SurvivingAppUserDto?, reason: String?) : this(
        survivingAppUser.also { if (seen and 3 != 3) throwMissingFieldException(seen, 3, UserMergeDataDtoSerializer.descriptor) }!!,
        reason!!,
    )

    val surviving: SurvivingAppUserDto get() = survivingAppUser
}

/** The user that survived a merge. */
@Serializable
internal data class SurvivingAppUserDto(
    @SerialName("_id") val appUserId: String,
    val userId: String? = null,
)

internal object SurvivingAppUserDtoSerializer : kotlinx.serialization.KSerializer<SurvivingAppUserDto> by SurvivingAppUserDto.serializer()
