/*
 * Extension members that expose the loading, retry-error and header builders under other names.
 * Each one hands straight through to the builder's own member and keeps no state of its own.
 */
package ui.conversation.extension

import builders.ComposeStateUtils
import loading.LoadingRendering
import loading.LoadingState
import retry.RetryErrorRendering
import retry.RetryErrorState

/** The renderings' builders under the names the extension's rendering callbacks use. */
internal fun LoadingRendering.builder() = toBuilder()

/**
 * The update's result is cast to LoadingState, so an update that returns anything else throws
 * ClassCastException inside updateState.
 */
internal fun LoadingRendering.Builder.setOnRendered(update: (Any?) -> Any?) = updateState { update(it) as LoadingState }

internal fun RetryErrorRendering.builder() = toBuilder()

@Suppress("UNCHECKED_CAST")
internal fun RetryErrorRendering.Builder.add(update: Any) = updateState { (update as (Any?) -> Any?)(it) as RetryErrorState }

/**
 * Reading and writing both go to onButtonClicked, and assigning null clears it.
 */
internal var RetryErrorRendering.Builder.onClick: (() -> Unit)?
    get() = onButtonClicked
    set(value) { onButtonClicked = value }

/** The header builder's menu-click slot. */
internal var ComposeStateUtils.menu: Any?
    get() = callback
    set(value) { callback = value }
