package app.model

import kotlinx.serialization.Serializable

/** Where the user stands in the agents' queue and how soon an answer is expected. */
@Serializable(with = WaitTimeDataSerializer::class)
data class WaitTimeData(
    val queuePosition: Int,
    val lowestQueuePosition: Int,
    val responseTime: ResponseTime?,
    val isInitialRouting: Boolean,
)
