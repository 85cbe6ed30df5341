package core

/** The SDK's results under the names the bootstrap uses: the session's [conversation.guide.Result]. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias SdkResult<T> = conversation.guide.Result

typealias Success = conversation.guide.Result.Success

typealias Failure = conversation.guide.Result.Failure

/** What initialisation builds: the session. */
typealias Messaging = conversation.guide.MessagingSession
