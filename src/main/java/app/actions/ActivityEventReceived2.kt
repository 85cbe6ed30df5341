/*
 * Action that carries one activity event; its text form is labelled ActivityEventReceived.
 */
package app.actions

import app.model.ActivityEvent

data class ActivityEventReceived2(val activityEvent: ActivityEvent) : Action() {
    override fun toString(): String = "ActivityEventReceived(activityEvent=$activityEvent)"
}
