package app.conversation.dto

import kotlinx.serialization.Serializable

/** A message's latitude and longitude, as the REST API sends them ("lat", "long"). */
@Serializable(with = CoordinatesDtoSerializer::class)
data class Coordinates(val lat: Double, val long: Double) {
    /** Used by the serializer: [seen] is the mask of decoded elements (both are required). */
    internal constructor(seen: Int, lat: Double, long: Double) : this(lat, long)
}
