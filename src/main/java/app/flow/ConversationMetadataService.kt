/*
 * Implements DataSource by turning each call into an action dispatched to the conversation store:
 * refresh for getAll, tags for save, fields for update and clear for clear.
 */
package app.flow

import app.actions.AddConversationFields
import app.actions.AddConversationTags
import app.actions.ClearConversations
import app.actions.ConversationStore
import app.actions.RefreshConversations

internal class ConversationMetadataService(private val conversationKitStore: ConversationStore) : DataSource {
  /**
   * The dispatch result, typed Any?, is dropped, so each of these methods returns Unit.
   */
  override suspend fun getAll() { conversationKitStore.dispatch<Any?>(RefreshConversations) }

  override suspend fun save(tags: List<String>) { conversationKitStore.dispatch<Any?>(AddConversationTags(tags)) }

  override suspend fun clear() { conversationKitStore.dispatch<Any?>(ClearConversations) }

  override suspend fun update(metadata: Map<String, String>) { conversationKitStore.dispatch<Any?>(AddConversationFields(metadata)) }
}
