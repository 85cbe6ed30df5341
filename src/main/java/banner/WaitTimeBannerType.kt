package banner

/**
 * Which wait-time banner the conversation screen shows above the composer; the kinds with a wait
 * time come with the banner service.
 */
sealed class WaitTimeBannerType

/** No wait-time banner. */
object NoWaitTimeBanner : WaitTimeBannerType()
