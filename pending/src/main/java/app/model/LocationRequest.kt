package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Location request content payload.
 *
 * @property id Payload ID
 * @property metadata Metadata
 * @property text Text content
 */
@Serializable
@SerialName(LocationRequest.VALUE)
public data class LocationRequest(
    override val id: String,
    val metadata: Map<String, String> = emptyMap(),
    val text: String
) : BaseContentPayload(ContentType.LOCATION_REQUEST) {

    public companion object {
        /**
         * Payload value.
         */
        public const val VALUE = "locationRequest"
    }
}
