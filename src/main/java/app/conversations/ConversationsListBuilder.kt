package app.conversations

/**
 * The conversations list rendering's builder (the merged `FlexibleHolder` kind 6 that `app.conversation2.RenderingUpdater`
 * names): [primary] the item click, [secondary] the item's retry, [tertiary] the load-more status, [quaternary] the retry,
 * [extra] the list state, read once by [ConversationsListConfig].
 */
internal class ConversationsListBuilder {
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null
    var quaternary: Any? = null
    var extra: Any? = null
}
