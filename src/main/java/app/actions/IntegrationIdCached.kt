/*
 * Conversation event that holds an integration id string.
 */
package app.actions

data class IntegrationIdCached(val integrationId: String) : ConversationEvent()
