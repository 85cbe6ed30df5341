package conversation.guide

/** What the session's calls answer: their value, or the error that stopped them. */
sealed class Result {
    data class Success(val value: Any?) : Result()

    data class Failure(val error: Throwable) : Result()
}
