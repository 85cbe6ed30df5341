/*
 * Event carrying a prepared push token; token is only another name for pushToken.
 */
package app.actions

internal data class PushTokenPrepared(val pushToken: String) : ConversationEvent() {
    val token: String get() = pushToken
}
