package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The range, in seconds, in which agents are expected to answer. */
@Serializable
data class ResponseTime(val upper: Long, val lower: Long)

/** The serializer of [ResponseTime], under the name the wait-time data uses. */
object ResponseTimeSerializer : KSerializer<ResponseTime> by ResponseTime.serializer()
