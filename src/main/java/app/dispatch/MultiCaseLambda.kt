/*
 * Packs many small callbacks into one function object, where the id fixed at construction picks
 * which branch of invoke runs, target is the captured value and arg is the call-time argument.
 * Most branches cast target to an event type and arg to an EventSink, check the event's result,
 * and emit follow-up objects to the sink. Other branches hand a job to an executor, set a flag,
 * compare two values, copy a state or pull text from a payload. The casts are checked only when a
 * branch runs, so an id paired with the wrong target or arg type throws ClassCastException at call
 * time. Branches with no return of their own end by returning Unit.
 */
package app.dispatch

import app.actions.ActionListEvent
import app.actions.ActivityEventReceived
import app.actions.AdapterBinder
import app.actions.AttachmentDownloadStarted
import app.actions.ConfigEvent
import app.actions.ConversationAddedResult
import app.actions.ConversationRemovedResult
import app.actions.ConversationUpdatedResult
import app.actions.CreateConversationResult
import app.actions.CreateUserResult
import app.actions.EventSink
import app.actions.FlagEvent
import app.actions.GetConversationResult
import app.actions.OpenAttachmentFromFile
import app.actions.PersistedUserReceived
import app.actions.ProactiveMessageReferral
import app.actions.PushTokenPrepared
import app.actions.PushTokenUpdateResult
import app.actions.RefreshConversationResult
import app.actions.RefreshUserResult
import app.actions.RetryEvent
import app.actions.SelectionEvent
import app.actions.SendPostbackResult
import app.actions.StatusEvent
import app.actions.TitleEvent
import app.actions.ToggleEvent
import app.actions.TypingEvent
import app.actions.UserAccessRevoked
import app.conversation.state.AlreadyLoggedInResultType
import app.conversation.state.Pending
import app.conversation2.ConversationsListScreenState
import app.model.AudioItem
import app.model.BaseContentPayload
import app.model.BlockItem
import app.model.Carousel
import app.model.ImageContent
import app.model.Link
import app.model.LinkItem
import app.model.ListBlock
import app.model.ReplyItem
import app.model.TextItem
import app.model.User
import channels.Channel
import download.DownloadState
import errors.UnhandledCaseException
import mapping.ConversationEventMapper
import transport.bayeux.Matcher2
import messaging.ui.MessagingHelpers
import state.MutableFlag
import sync.ManagerHolder
import sync.SyncJob
import tasks.TaskEvent

/**
 * Runs one of several lambda bodies, selected by [id], against [target].
 */
class MultiCaseLambda(@JvmField val target: Any?, @JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // The id never changes after construction, so a given instance always runs the same branch
        // on every call.
        when (id) {
            0 -> {
                val holder = target as CallbackHolder
                val event = arg as TaskEvent
                // Wraps the holder and event in a CallbackJob and hands it to the holder's own
                // executor; invoke returns once execute returns, and whether the job has already
                // run by then depends on that executor.
                holder.executor().execute(CallbackJob(holder, event, 0))
            }
            // Ignores arg entirely and only marks the captured download state as failed.
            1 -> {
                (target as DownloadState).hasError = true
            }
            // arg must be a non-null Boolean, because a null or non-Boolean arg makes the cast
            // throw before the flag changes.
            2 -> {
                (target as MutableFlag).setValue(arg as Boolean)
            }
            3 -> {
                val channel = target as Channel
                // Returns the Boolean from equals, so this instance works as a predicate that is
                // true only for channels equal to the captured one.
                return (arg as Channel) == channel
            }
            4 -> {
                val event = target as TypingEvent
                val sink = arg as EventSink
                // A logged-in result supplies the list from its value, and a Pending result gives
                // an empty list so the dispatcher is still emitted; any other result throws before
                // anything reaches the sink.
                val items: List<*> = when (val result = event.result) {
                    is AlreadyLoggedInResultType -> result.value as List<*>
                    is Pending -> emptyList<Any?>()
                    else -> throw UnhandledCaseException(0)
                }
                // The dispatcher carrying the list is emitted before the conversation mapping, so
                // the sink receives them in that order.
                sink.emit(ActionDispatcher(3, items, event))
                val conversation = event.conversation
                sink.emitWith(ConversationEventMapper(4), conversation)
            }
            5 -> {
                val event = target as ProactiveMessageReferral
                val sink = arg as EventSink
                val result = event.result
                // Only a logged-in result emits anything here; Pending and every other result are
                // dropped silently, unlike branch 4, which throws on an unknown result.
                if (result is AlreadyLoggedInResultType) {
                    sink.emit(ThunkDispatcher(event, 8))
                }
            }
            // Branches 6, 7 and 8 emit unconditionally, since they check no result and differ only
            // in the event type and the dispatcher number.
            6 -> {
                val event = target as AdapterBinder
                val sink = arg as EventSink
                sink.emit(ThunkDispatcher(event, 4))
            }
            7 -> {
                val event = target as PushTokenPrepared
                val sink = arg as EventSink
                sink.emit(ThunkDispatcher(event, 11))
            }
            8 -> {
                val event = target as OpenAttachmentFromFile
                val sink = arg as EventSink
                sink.emit(ThunkDispatcher(event, 6))
            }
            9 -> {
                val event = target as TitleEvent
                val sink = arg as EventSink
                // Emits only the conversation mapping; nothing else about the title event is read.
                val conversation = event.conversation
                sink.emitWith(ConversationEventMapper(6), conversation)
            }
            10 -> {
                val event = target as RefreshConversationResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    // The toggle with 0 goes out only when the agent served the conversation and a
                    // first agent message exists, and it always comes before the toggle with 1;
                    // results that are not logged in emit neither.
                    if (event.wasServedByAgent && event.agentFirstMessage != null) {
                        sink.emit(ToggleEvent(event, 0))
                    }
                    sink.emit(ToggleEvent(event, 1))
                }
            }
            11 -> {
                val event = target as GetConversationResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    sink.emit(ThunkDispatcher(event, 13))
                }
            }
            12 -> {
                val event = target as ConversationAddedResult
                val sink = arg as EventSink
                val result = event.result
                // Logged-in maps to ActionListEvent 0 and Pending to ActionListEvent 1, while any
                // third kind of result throws; branches 17, 21 and 25 follow the same three-way
                // split with their own event types.
                if (result is AlreadyLoggedInResultType) {
                    sink.emit(ActionListEvent(event, 0))
                } else {
                    if (result !is Pending) {
                        throw UnhandledCaseException(0)
                    }
                    sink.emit(ActionListEvent(event, 1))
                }
            }
            13 -> {
                val event = target as CreateConversationResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    sink.emit(ThunkDispatcher(event, 2))
                }
            }
            14 -> {
                val event = target as ActivityEventReceived
                val sink = arg as EventSink
                sink.emit(ThunkDispatcher(event, 7))
                val conversation = event.conversation
                sink.emitWith(ConversationEventMapper(7), conversation)
            }
            15 -> {
                val event = target as SelectionEvent
                val sink = arg as EventSink
                // A default selection emits FlagEvent 0 before FlagEvent 1, while a non-default
                // one emits only FlagEvent 1, and in both cases the conversation mapping follows.
                if (event.isDefault) {
                    sink.emit(FlagEvent(event, 0))
                }
                sink.emit(FlagEvent(event, 1))
                val conversation = event.conversation
                sink.emitWith(ConversationEventMapper(9), conversation)
                // Starts as null so content other than the three kinds below, or a list or image
                // whose actions are null, leaves no action and skips the final emit.
                var action: BaseContentPayload? = null
                when (val content = event.message.content) {
                    is ListBlock -> content.actions?.let { items -> action = MessagingHelpers.findDefaultWebViewAction(items) }
                    is ImageContent -> content.actions?.let { actions -> action = MessagingHelpers.findDefaultWebViewAction(actions) }
                    is Carousel -> {
                        // The last default text item across all carousel items wins.
                        content.items.forEach { carouselItem ->
                            carouselItem.actions.forEach {
                                if (it is TextItem && it.isDefault) action = it
                            }
                        }
                    }
                }
                (action as TextItem?)?.let { sink.emit(ActionDispatcher(4, it, event)) }
            }
            16 -> {
                val event = target as CreateUserResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    val user = result.value as User
                    // Emits only for a user holding exactly one push token, so zero or several
                    // tokens emit nothing, and the dispatcher gets the user rather than the event.
                    if (user.pushTokens.size == 1) {
                        sink.emit(ThunkDispatcher(user, 12))
                    }
                }
            }
            17 -> {
                val event = target as SendPostbackResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    // Unlike branches 12 and 21, the StatusEvent wraps the result itself instead
                    // of the event.
                    sink.emit(StatusEvent(result, 1))
                } else {
                    if (result !is Pending) {
                        throw UnhandledCaseException(0)
                    }
                    sink.emit(StatusEvent(result, 2))
                }
            }
            18 -> {
                val event = target as PushTokenUpdateResult
                val sink = arg as EventSink
                sink.emit(ThunkDispatcher(event, 5))
            }
            19 -> {
                val event = target as AttachmentDownloadStarted
                val sink = arg as EventSink
                val conversation = event.conversation
                sink.emitWith(ConversationEventMapper(5), conversation)
            }
            20 -> {
                val event = target as RetryEvent
                val sink = arg as EventSink
                val result = event.result
                // A Pending result is passed on unchanged, while a logged-in result is rebuilt
                // around Unit, so its original value never reaches the StatusEvent; any other
                // result throws.
                val status = if (result is Pending) {
                    result
                } else {
                    if (result !is AlreadyLoggedInResultType) {
                        throw UnhandledCaseException(0)
                    }
                    AlreadyLoggedInResultType(Unit)
                }
                sink.emit(StatusEvent(status, 0))
            }
            21 -> {
                val event = target as ConversationRemovedResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    sink.emit(ConfigEvent(event, 0))
                } else {
                    if (result !is Pending) {
                        throw UnhandledCaseException(0)
                    }
                    sink.emit(ConfigEvent(event, 1))
                }
            }
            22 -> {
                val event = target as UserAccessRevoked
                val sink = arg as EventSink
                val result = event.result
                // Unlike the branches around it, this one acts only on a Pending result and
                // ignores a logged-in one.
                if (result is Pending) {
                    sink.emit(ThunkDispatcher(event, 14))
                }
            }
            23 -> {
                val event = target as RefreshUserResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    sink.emit(ThunkDispatcher(event, 10))
                }
            }
            24 -> {
                val event = target as PersistedUserReceived
                val sink = arg as EventSink
                sink.emit(ThunkDispatcher(event, 3))
            }
            25 -> {
                val event = target as ConversationUpdatedResult
                val sink = arg as EventSink
                val result = event.result
                if (result is AlreadyLoggedInResultType) {
                    sink.emit(StatusEvent(result, 3))
                } else {
                    if (result !is Pending) {
                        throw UnhandledCaseException(0)
                    }
                    sink.emit(StatusEvent(result, 4))
                }
            }
            26 -> {
                val screenState = target as ConversationsListScreenState
                // The cast only checks that arg is a screen state and throws otherwise; the
                // returned value is built from target alone through copy with no arguments, so
                // arg's contents have no effect.
                arg as ConversationsListScreenState
                return screenState.copy()
            }
            27 -> {
                val holder = target as ManagerHolder
                val event = arg as TaskEvent
                // Same shape as branch 0, but the holder's executor receives a SyncJob tagged 1.
                holder.executor().execute(SyncJob(holder, event, 1))
            }
            28 -> {
                val payload = arg as BaseContentPayload
                // Returns the text of the six listed payload kinds and an empty string for any
                // other kind; a null arg fails the non-null cast before the check.
                return when (payload) {
                    is ReplyItem -> payload.text
                    is BlockItem -> payload.text
                    is Link -> payload.text
                    is LinkItem -> payload.text
                    is AudioItem -> payload.text
                    is TextItem -> payload.text
                    else -> ""
                }
            }
            else -> {
                // Every id not matched above, including negative ids and ids past 28, lands here
                // and is treated as an equality check between two Matcher2 values.
                val matcher = target as Matcher2
                return (arg as Matcher2) == matcher
            }
        }
        // Only branches that did not return earlier reach this line, so their callers get Unit.
        return Unit
    }

}
