package app.dispatch

import app.conversation2.ConversationRepository

/**
 * The screen config's builder slots under the names the merged config mapping (CallbackDispatcher kind 1) sets,
 * in the order [ConversationsListScreenConfig] reads them.
 */
internal var ConversationRepository.onBackButtonClicked: Any?
    get() = conversationKitSettings
    set(value) { conversationKitSettings = value }
internal var ConversationRepository.onClick: Any?
    get() = config
    set(value) { config = value }
internal var ConversationRepository.onListItemClick: Any?
    get() = proactiveMessagingStorage
    set(value) { proactiveMessagingStorage = value }
internal var ConversationRepository.onSecondaryClick: Any?
    get() = appRestClient
    set(value) { appRestClient = value }
internal var ConversationRepository.onEntryClick: Any?
    get() = metadataManager
    set(value) { metadataManager = value }
internal var ConversationRepository.onStartPaging: Any?
    get() = clientDtoProvider
    set(value) { clientDtoProvider = value }
internal var ConversationRepository.onDismissCreateConversationError: Any?
    get() = appStorage
    set(value) { appStorage = value }
internal var ConversationRepository.onEvent: Any?
    get() = conversationKitStorage
    set(value) { conversationKitStorage = value }
internal var ConversationRepository.state: Any?
    get() = jwtDecoder
    set(value) { jwtDecoder = value }

/** The screen config's callbacks under the names the config mapping reads them by. */
internal val app.conversation2.ConversationsListScreenConfig.onBackButtonClicked get() = onBackClick
internal val app.conversation2.ConversationsListScreenConfig.onClick get() = onCloseClick
internal val app.conversation2.ConversationsListScreenConfig.onSecondaryClick get() = onRetryClick
internal val app.conversation2.ConversationsListScreenConfig.onEntryClick get() = onRetryItemClick
internal val app.conversation2.ConversationsListScreenConfig.onStartPaging get() = onLoadMoreClick
internal val app.conversation2.ConversationsListScreenConfig.onDismissCreateConversationError get() = onLastItemScrolled

/** A button rendering's tap, set as the form's button mapping sets it. */
@Suppress("UNCHECKED_CAST")
internal var button.ButtonRendering.Builder.onButtonClicked: Any?
    get() = primary
    set(value) { primary = value as (() -> Unit)? }

/** A select field's selection listener (the chosen options), under the name CallbackDispatcher kind 12 calls it by. */
@Suppress("UNCHECKED_CAST")
internal val app.form.SelectField.onSelectionChanged: (List<*>) -> Any?
    get() = onSelected as (List<*>) -> Any?

/** Whether an image was picked from a local file (it has a local URI naming one). */
internal fun messaging.ui.MessagingHelpers.Companion.hasNonEmptyFileName(content: app.model.ImageContent) =
    !content.localUri.isNullOrEmpty()

/** A message's source as its content type's value names it. */
internal val app.model.SourceType.value: String get() = name.lowercase()

/** A link action's address. */
internal val app.model.LinkAction.url: String get() = uri

/** A quick reply entry's colours: those its view shows now. */
internal val messaging.ui3.QuickReplyViewHolder.foregroundColor: Int? get() = quickReplyView.rendering.state.color
internal val messaging.ui3.QuickReplyViewHolder.backgroundColor: Int? get() = quickReplyView.rendering.state.backgroundColor

/** The message log's layout manager (its list `Q` and rendering `U` are the view's own members). */
internal val zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView.V: androidx.recyclerview.widget.LinearLayoutManager?
    get() = layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
