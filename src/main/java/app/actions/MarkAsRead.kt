/*
 * Action that holds a push token; its text form is labelled PreparePushToken.
 */
package app.actions

data class MarkAsRead(val pushToken: String) : Action() {
    override fun toString(): String = "PreparePushToken(pushToken=$pushToken)"
}
