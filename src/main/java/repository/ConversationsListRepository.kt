package repository

import app.collection.ItemList
import app.conversation.state.ConversationKit
import app.conversation.state.OperationResult
import app.conversation2.ConversationsListLoadState
import app.conversation2.ConversationsListScreenState
import app.conversation2.CreateConversationState
import app.model.Conversation
import app.model.ConversationPage
import app.model.Message
import app.model.TextContent
import app.paging.LoadMoreStatus
import app.theme.MessagingTheme
import app.webview2.toPersistentList
import app.immutable.ItemVector
import app.model.ConversationMember
import kotlinx.coroutines.flow.MutableStateFlow
import messaging.conversations.ConversationsListUIPersistenceItem
import wiring.ItemsResolver
import listitems.ConversationAction
import listitems.ConversationEntry
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * The conversations list's data: the user's conversations as the kit gives them, page by page, and the
 * screen state's rows built from them (newest activity first, the load-more row last while more pages
 * wait). Each `with...` call gives a new state and may run more than once for one change. Each row's other participant
 * is kept in [storage] (see [ConversationEntryBuilder]).
 */
internal class ConversationsListRepository(val conversationKit: ConversationKit, storage: store.Storage) {
    /** The conversations loaded, by id. */
    class ConversationCache {
        val cache = ConcurrentHashMap<String, Conversation>()
    }

    val conversationCache = ConversationCache()

    /** The kit, under the name the list's create body calls it by. */
    val client get() = conversationKit
    private val conversations get() = conversationCache.cache

    /** Builds the rows: a conversation's entry, and a conversation with a message that came. */
    val flexibleHolder = ConversationEntryBuilder(storage)

    /** The rows last built by a loader ([wiring.UserLoader]). */
    val published = MutableStateFlow<ItemList>(ItemVector.EMPTY)

    fun withConversations(
        state: ConversationsListScreenState,
        loadState: ConversationsListLoadState,
        conversations: List<Conversation>,
        hasMore: Boolean,
    ): ConversationsListScreenState {
        // A page answered before a message came or was sent, or before a read, and applied after it, keeps the newer messages and read held.
        conversations.forEach { this.conversations.merge(it.id, it) { held, new -> keepingRead(held, if (compareValues(flexibleHolder.lastActivity(held), flexibleHolder.lastActivity(new)) > 0) new.copy(messages = held.messages) else new) } }
        return rebuild(state.copy(conversationsListState = loadState, shouldLoadMore = hasMore, loadMoreStatus = LoadMoreStatus.NONE))
    }

    fun withCreateConversationLoading(state: ConversationsListScreenState) =
        state.copy(createConversationState = CreateConversationState.LOADING)

    /** The list with its load-more row showing [status]. */
    fun withLoadMoreStatus(conversations: ItemList, status: LoadMoreStatus, theme: MessagingTheme): ItemList =
        (conversations.filterIsInstance<ConversationEntry>() + loadMoreRow(status, theme)).toPersistentList()

    /** The conversation's row with [message] added or updated (a sent message replaces its pending copy, which has its local id). */
    fun updateConversation(
        conversationId: String,
        message: Message,
        state: ConversationsListScreenState,
        isFromOtherUser: Boolean = false,
    ): ConversationsListScreenState {
        val conversation = conversations[conversationId] ?: return state
        conversations[conversationId] = conversation.copy(messages = conversation.messages.filter { it.localId != message.localId } + message)
        return rebuild(state)
    }

    /** Messages in the conversation that others wrote after the user last read it. */
    fun getUnreadCount(conversationId: String): Int = conversations[conversationId]?.let(flexibleHolder::unreadCount) ?: 0

    fun addConversation(conversation: Conversation, state: ConversationsListScreenState): ConversationsListScreenState {
        conversations[conversation.id] = conversation
        return rebuild(state)
    }

    fun removeConversation(conversationId: String, state: ConversationsListScreenState): ConversationsListScreenState {
        conversations.remove(conversationId)
        return rebuild(state)
    }

    /** The conversation as read by the user now. */
    fun markConversationRead(conversationId: String, state: ConversationsListScreenState): ConversationsListScreenState {
        val conversation = conversations[conversationId] ?: return state
        conversations[conversationId] = conversation.copy(myself = conversation.myself?.copy(lastReadAt = Date()))
        return rebuild(state)
    }

    /** [new] with [held]'s read when that is later. */
    private fun keepingRead(held: Conversation, new: Conversation): Conversation {
        val read = held.myself?.lastReadAt ?: return new
        return if (new.myself?.lastReadAt?.before(read) != false) new.copy(myself = new.myself?.copy(lastReadAt = read)) else new
    }

    /** Where [conversationId] stands in the list (newest activity first); -1 when it is not loaded. */
    fun positionOf(conversationId: String): Int =
        conversations.values.sortedByDescending { flexibleHolder.lastActivity(it)?.time ?: 0L }.indexOfFirst { it.id == conversationId }

    /** The state with [conversation] kept and the rows built again from [conversations] and it, newest first. */
    suspend fun buildState(conversation: Conversation, state: ConversationsListScreenState, conversations: Collection<Conversation>): ConversationsListScreenState {
        this.conversations[conversation.id] = conversation
        val entries = ItemsResolver(conversations.filter { it.id != conversation.id } + conversation, this, state).resolveToPersistentList()
        val rows = if (state.shouldLoadMore) entries + loadMoreRow(state.loadMoreStatus, state.messagingTheme) else entries
        return state.copy(conversations = rows.toPersistentList())
    }

    /** A conversation as it is kept, when one is (the message that came is then left out). */
    fun toFallbackItem(item: Conversation): Conversation = conversations[item.id] ?: item

    fun publish(rows: ItemList) {
        published.value = rows
    }

    /** Fetches the page at [offset] ([loadMore]: after those loaded, else the first); the state with it, or its failure. */
    suspend fun updateConversations(state: ConversationsListScreenState, loadMore: Boolean, offset: Int): ConversationsListScreenState {
        val page = (conversationKit.getConversations(if (loadMore) offset.toString() else null) as? OperationResult.Success)?.value as? ConversationPage
        return when {
            page != null -> withConversations(state, ConversationsListLoadState.SUCCESS, page.conversations, page.nextCursor != null)
            loadMore -> state.copy(loadMoreStatus = LoadMoreStatus.FAILED, conversations = withLoadMoreStatus(state.conversations, LoadMoreStatus.FAILED, state.messagingTheme))
            else -> state.copy(conversationsListState = ConversationsListLoadState.FAILED_ENTRY_POINT)
        }
    }

    private fun rebuild(state: ConversationsListScreenState): ConversationsListScreenState {
        val theme = state.messagingTheme
        val entries = conversations.values.sortedByDescending { flexibleHolder.lastActivity(it)?.time ?: 0L }
            .map { flexibleHolder.buildEntryDetails(it, theme) }
        val rows = if (state.shouldLoadMore) entries + loadMoreRow(state.loadMoreStatus, theme) else entries
        return state.copy(conversations = rows.toPersistentList(), currentPaginationOffset = conversations.size)
    }

    private fun loadMoreRow(status: LoadMoreStatus, theme: MessagingTheme) =
        ConversationAction(status, textColor = theme.onBackgroundColor, indicatorColor = theme.primaryColor)

    companion object {
        /** [state] with the outcome of the conversation the user asked for; [mask] is the compiled call's default-argument mask. */
        @JvmStatic
        fun withCreationResult(repository: ConversationsListRepository, success: Boolean, state: ConversationsListScreenState, mask: Int) =
            state.copy(createConversationState = if (success) CreateConversationState.SUCCESS else CreateConversationState.FAILED)
    }
}

/**
 * Builds the conversations list's rows. A row's other participant (the author of its last message not the user's) is
 * kept in [storage] as a [ConversationsListUIPersistenceItem], so that a row without that message (as the list loads it,
 * or in a new run) still names them and shows their avatar, as the conversation's header does.
 */
internal class ConversationEntryBuilder(private val storage: store.Storage) {
    /** A conversation's row: its title (else its other participant's name), last message, time of its last activity, unread count and avatar. */
    fun buildEntryDetails(conversation: Any?, theme: MessagingTheme): ConversationEntry {
        conversation as Conversation
        val last = conversation.messages.lastOrNull()
        val participant = participant(conversation)
        return ConversationEntry(
            id = conversation.id,
            title = conversation.displayName?.ifEmpty { null } ?: participant?.participantName.orEmpty(),
            lastMessage = (last?.content as? TextContent)?.text.orEmpty(),
            time = lastActivity(conversation),
            unreadCount = unreadCount(conversation),
            avatarUrl = conversation.iconUrl ?: last?.author?.avatarUrl ?: participant?.avatarUrl?.ifEmpty { null },
            textColor = theme.onBackgroundColor,
            accentColor = theme.primaryColor,
        )
    }

    /** The conversation's other participant, as its messages give them (then kept) or as kept before. */
    private fun participant(conversation: Conversation): ConversationsListUIPersistenceItem? {
        val kept = storage.get(conversation.id, ConversationsListUIPersistenceItem::class.java)
        val author = conversation.messages.lastOrNull { !it.isAuthoredBy(conversation.myself) }?.author ?: return kept
        val item = ConversationsListUIPersistenceItem(conversation.id, author.displayName.orEmpty(), author.avatarUrl.orEmpty())
        if (item != kept) storage.set(conversation.id, item, ConversationsListUIPersistenceItem::class.java)
        return item
    }

    /** The conversation [config] with [message] added (or replacing its earlier copy). */
    @Suppress("UNUSED_PARAMETER")
    fun buildConversationItem(
        config: Any?,
        conversationEntry: ConversationEntry,
        message: Message,
        isByMe: ConversationMember?,
        refreshJwt: Boolean,
        conversationIndex: Int,
        theme: MessagingTheme,
    ): Conversation {
        config as Conversation
        return config.copy(messages = config.messages.filter { it.id != message.id } + message)
    }

    fun lastActivity(conversation: Conversation): Date? =
        conversation.messages.lastOrNull()?.received ?: conversation.lastUpdatedAt?.let { conversion.secondsToDate(it) }

    fun unreadCount(conversation: Conversation): Int {
        val lastRead = conversation.myself?.lastReadAt
        return conversation.messages.count { !it.isAuthoredBy(conversation.myself) && (lastRead == null || it.received.after(lastRead)) }
    }
}
