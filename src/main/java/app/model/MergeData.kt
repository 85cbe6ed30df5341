package app.model

/**
 * What a realtime user-merge event keeps: the surviving user's ids and why the users were merged.
 */
data class MergeData(
    val appUserId: String,
    val userId: String?,
    val reason: String,
)
