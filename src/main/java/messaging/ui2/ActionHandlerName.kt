package messaging.ui2

/**
 * The conversation screen's result callbacks under the name the camera capture (`ActionDispatcher` kind 15) uses:
 * the same class as `app.screen.ScreenResults`. The first commit's fuller `ActionHandler.kt` waits in pending/
 * (its kinds 4-6 launch the pending `conversation.guide.GuideArticleCoroutine`); this name goes once it comes in.
 */
typealias ActionHandler = app.screen.ScreenResults
