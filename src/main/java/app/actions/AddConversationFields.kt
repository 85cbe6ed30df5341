/*
 * Action that carries a map of conversation fields, with keys and values of any type.
 */
package app.actions

data class AddConversationFields(val fields: Map<*, *>) : Action()
