/*
 * Declares share content with an id, exposed through getId and through a JVM getter named id, plus
 * metadata that defaults to an empty map.
 */
package app.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ShareContentSerializer::class)
@SerialName("share")
data class ShareContent(
    @get:JvmName("id") val id: String,
    val metadata: Map<String, @Contextual Any?> = emptyMap(),
) : BaseContentPayload(
    ActionType.SHARE
) {
    override fun getId(): String = id
}
