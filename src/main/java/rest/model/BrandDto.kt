/*
 * Holds one brand decoded from JSON, with snake_case keys mapped through @SerialName.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so any missing key makes decoding fail.
 */
@Serializable
@SerialName("zendesk.guidekit.android.internal.rest.model.BrandDto")
internal data class BrandDto(
    val id: Long,
    @SerialName("channel_id")
    val channelId: String,
    val subdomain: String,
    @SerialName("host_mapping")
    val hostMapping: String
) {
    companion object
}
