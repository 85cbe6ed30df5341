/*
 * Proactive-message event for a displayed notification; equality and hash depend only on the
 * wrapped ProactiveMessage, and toString prints it under the label NotificationHasBeenDisplayed.
 */
package app.model

import proactive.ProactiveMessageEvent

class NotificationDisplayed(
    val proactiveMessage: ProactiveMessage
) : ProactiveMessageEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDisplayed) {
            return false
        }
        return proactiveMessage == other.proactiveMessage
    }

    override fun hashCode(): Int {
        return proactiveMessage.hashCode()
    }

    override fun toString(): String {
        return "NotificationHasBeenDisplayed(proactiveMessage=$proactiveMessage)"
    }
}
