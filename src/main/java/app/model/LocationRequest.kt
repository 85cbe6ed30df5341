package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Location request content payload.
 *
 * @property id Payload ID
 * @property metadata Metadata
 * @property text Text content
 */
@Serializable(with = LocationRequestSerializer::class)
@SerialName(LocationRequest.VALUE)
public data class LocationRequest(
    @get:JvmName("id") val id: String,
    val metadata: Map<String, String> = emptyMap(),
    val text: String
) : BaseContentPayload(ActionType.LOCATION_REQUEST) {

    override fun getId(): String = id

    /** Used by [LocationRequestSerializer]; the action type is always LOCATION_REQUEST. */
    internal constructor(actionType: ActionType, id: String, metadata: Map<String, String>, text: String) : this(id, metadata, text)

    public companion object {
        /**
         * Payload value.
         */
        public const val VALUE = "locationRequest"

        /** Element serializers in descriptor order (actionType, id, metadata). */
        @JvmField
        val serializers: Array<Lazy<kotlinx.serialization.KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ActionType.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
        )
    }
}
