/*
 * Pairs the dispatcher for persistence work with the action storage it uses.
 */
package messaging.conversations

import app.messaging.actions.ActionStorage
import kotlinx.coroutines.CoroutineDispatcher

internal class ConversationPersistence(
    val persistenceDispatcher: CoroutineDispatcher,
    val storage: ActionStorage,
)
