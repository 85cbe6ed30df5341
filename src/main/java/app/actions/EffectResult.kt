package app.actions

import app.conversation.state.ChatEvent
import app.conversation.state.ConversationKitResult
import app.conversation.state.OperationResult

/**
 * What the store makes of an action's effect: the events to send to listeners, follow-up actions
 * to launch on their own, and an access level that replaces the current one when not null.
 */
sealed class EffectResult {
    abstract val accessLevel: AccessLevel?
    abstract val events: List<ChatEvent>
    abstract val actions: List<Action>

    /**
     * The action is done; [result] goes back to the caller (Unit when the action has none). It is a
     * [ConversationKitResult]: the kit's own, or an effect's [OperationResult], each kind of which is one.
     */
    data class Completed(
        override val accessLevel: AccessLevel? = null,
        override val events: List<ChatEvent> = emptyList(),
        override val actions: List<Action> = emptyList(),
        val result: Any = OperationResult.Success(Unit),
    ) : EffectResult()

    /** The caller gets the result of [nextAction], which the store dispatches next. */
    data class Continue(
        override val accessLevel: AccessLevel? = null,
        override val events: List<ChatEvent> = emptyList(),
        override val actions: List<Action> = emptyList(),
        val nextAction: Action,
    ) : EffectResult()
}
