package app.conversation.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/** A message's latitude and longitude, as the REST API sends them ("lat", "long"). */
@Serializable(with = CoordinatesDtoSerializer::class)
data class Coordinates(val lat: Double, val long: Double) {
    /** Used by the serializer: [seen] is the mask of decoded elements; both are required. */
    @OptIn(InternalSerializationApi::class)
    internal constructor(seen: Int, lat: Double, long: Double) : this(
        lat.also { if (seen and 3 != 3) throwMissingFieldException(seen, 3, CoordinatesDtoSerializer.descriptor) },
        long,
    )
}
