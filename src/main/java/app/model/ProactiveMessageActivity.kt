package app.model

import proactive.ProactiveMessageEvent

/** A proactive message reached the user: its notification was displayed. */
typealias ProactiveMessageSent = NotificationDisplayed

/** The user opened a proactive message's notification. */
data class ProactiveMessageOpened(val proactiveMessage: ProactiveMessage) : ProactiveMessageEvent()

/** The user replied in the conversation a proactive message started. */
data class ProactiveMessageReplied(val proactiveMessage: ProactiveMessage) : ProactiveMessageEvent()
