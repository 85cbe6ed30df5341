/*
 * Action that carries a list of tags, which the entries property also returns.
 */
package app.actions

data class AddConversationTags(val tags: List<*>) : Action() {
    val entries: List<*> get() = tags
}
