/*
 * Turns conversations into entries built by processor.flexibleHolder with the screen's messaging
 * theme, either as they come or sorted.
 */
package wiring

import repository.ConversationsListRepository as Dispatcher
import app.model.Conversation
import app.conversation2.ConversationsListScreenState

internal class ItemsResolver(
    private val items: List<Conversation>,
    private val processor: Dispatcher,
    private val settings: ConversationsListScreenState
) {
    /**
     * Sorting runs only after every entry is built, using ConversationEntryComparator(1).
     */
    suspend fun resolveToPersistentList() =
        yl.a_2.f(resolve().sortedWith(ConversationEntryComparator(1)))

    // Entries are built one after another, in the order of the items.
    suspend fun resolve() = items.map {
        processor.flexibleHolder.buildEntryDetails(
            it,
            settings.messagingTheme,
        )
    }
}
