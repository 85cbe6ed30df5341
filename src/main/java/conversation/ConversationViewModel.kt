package conversation

/** The conversation screen's view model and its pieces under the names the messaging lambdas use. */
internal typealias ConversationViewModel = messaging.ui2.ConversationViewModel

/** What the screen's view asks of its view model. */
typealias ConversationAction = action.ConversationScreenAction

/** The screen's flow collector; its kind 5 takes connection statuses into the screen state. */
internal typealias ConversationFlowCollector = messaging.ui2.ConversationEventCollector

/** An activity (read, typing) sent to a conversation. */
typealias MessagingEvent = messaging.ui2.SendActivityData

typealias TypingStartEvent = messaging.ui2.TypingStart
typealias TypingStopEvent = messaging.ui2.TypingStop
