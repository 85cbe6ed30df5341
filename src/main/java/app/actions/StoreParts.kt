package app.actions

import app.conversation.state.ConversationKitResult
import app.conversation.state.OperationResult

/** Takes actions and gives the result of the operation each starts. */
interface Store {
    suspend fun <T> dispatch(action: Action): ConversationKitResult<T>
}

/** The store as the realtime subscriber's dispatcher. */
internal fun Store.asActionDispatcher() = object : ActionDispatcher {
    override suspend fun dispatch(action: Action): OperationResult = this@asActionDispatcher.dispatch<Any?>(action) as OperationResult
}

/** App-level access: the SDK-level processor, before a user exists. */
internal typealias SdkAccessLevel = AppAccess

/** User-level access: the processor of a signed-in user's actions. */
internal typealias UserAccessLevel = UserAccess

internal val AppAccess.actionProcessor: ActionProcessor get() = appProcessor

internal val UserAccess.actionProcessor: ActionProcessor get() = userProcessor

