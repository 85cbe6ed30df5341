package waittime

/** Whether the conversation screen shows the wait-time banner. */
sealed class WaitTimeBannerState {
    object Hidden : WaitTimeBannerState()
}
