/*
 * Action that holds one integration id string.
 */
package app.actions

data class PushCacheIntegrationId(val integrationId: String) : Action()
