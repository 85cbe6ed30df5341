/*
 * Casts the builder's untyped slots into typed fields once, at construction. A slot of the wrong
 * type throws ClassCastException here.
 */
package app.conversations

import listitems.LoadMoreStatus

internal class ConversationsListConfig(builder: ConversationsListBuilder) {
    val onItemClick = builder.primary as Function1<Any, Unit>
    val onItemAction = builder.secondary as Function1<Any, Unit>
    val loadMoreStatus = builder.tertiary as LoadMoreStatus
    val onRetry = builder.quaternary as Function0<Unit>
    val state = builder.extra as ConversationsListState
}
