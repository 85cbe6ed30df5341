/*
 * Event delivering a user that was restored from storage.
 */
package app.actions

import app.model.User

internal data class PersistedUserReceived(val user: User) : ConversationEvent()
