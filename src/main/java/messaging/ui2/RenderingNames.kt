package messaging.ui2

/** The conversation screen state's fields under the names the screen's rendering mapper reads. */
val ConversationScreenState.logoUrl: String get() = toolbarImageUrl
val ConversationScreenState.messageLogEntryList: List<StateEntry> get() = messageLog
val ConversationScreenState.scrollToBottom: Boolean get() = scrollToTheBottom
val ConversationScreenState.mapOfDisplayedFields: Map<String, Boolean> get() = mapOfDisplayedForms
val ConversationScreenState.seeLatestVisible: Boolean get() = shouldSeeLatestViewVisible
val ConversationScreenState.attachmentsEnabled: Boolean get() = isAttachmentsEnabled
val ConversationScreenState.hideComposer: Boolean get() = !showComposer
/** The screen's load status as the message log's status text. */
val ConversationScreenState.statusText: String get() = status.name
/** A log entry's id: its message's, as the item clicks report it. */
val model.MessageEntry.id: String get() = h.id
