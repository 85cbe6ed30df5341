/*
 * Acts as one Function1 whose behaviour is picked by kind. The constructor captures a payload, and
 * each invoke call treats its argument as a state. Each branch casts both to the types it expects,
 * then either returns a changed copy of the state or does a side effect and returns Unit. Branches
 * cover load-more view state, event launching, attachment clicks, serializer descriptor setup,
 * composer text, form field updates, recomposer shutdown, mutex unlocking and string rendering of
 * collections. The caller must pair kind with a matching payload and state type.
 */
package app.conversations

import android.text.Editable
import app.article.attachment.ArticleAttachmentCarouselAdapter
import app.article.attachment.ArticleAttachmentItem
import app.converter.MessagingSuspendLambda
import app.dispatch.CallbackDispatcher
import app.events.ConversationEvent
import app.form.EmailFieldState
import app.form.FieldItem
import app.form.SelectFieldState
import app.form.TextFieldConfig
import app.model.EmailField
import app.model.SelectField
import app.model.TextField
import app.quickreply.viewmodel.FailedState
import app.quickreply.viewmodel.PendingState
import app.webview.SendStatus
import callbacks.StringCallback
import ch.b0_2
import ch.e0_2
import inject.Supplier
import k0.m1_2
import listitems.ConversationAction
import listscreen.ConversationUiState
import loadmore.LoadState
import loadmore.LoadStatus
import messaging.StatusHolder
import messaging.ui2.ConversationViewModel
import messaging.ui2.FormFocusChanged
import sdk.SdkFailedSendDispatcher
import unnamed.ModuleInitializer
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * Any kind outside 0 to 24 runs the final LOADING branch, so a wrong number fails silently instead
 * of throwing.
 */
class ActionLambda(
    val payload: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    // Unlocks the given mutex when invoked.
    constructor(mutex: kh.c_2, owner: kh.b_2) : this(mutex, 6)

    /**
     * A payload or state of the wrong type for the chosen kind throws ClassCastException at that
     * branch's cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?): Any? {
        return when (kind) {

            /* Maps the item's load status onto the load-more view state */
            0 -> {
                val item = payload as ConversationAction
                val loadState = state as LoadState
                // This mapping relies on the declaration order of the status enum: ordinal 0 maps
                // to LOADING, 1 to FAILED and 2 to NONE, and any other ordinal throws. Reordering
                // the enum silently changes the mapping.
                val status = when (item.status.ordinal) {
                    0 -> LoadStatus.LOADING
                    1 -> LoadStatus.FAILED
                    2 -> LoadStatus.NONE
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only text, the two colours and status are replaced; all other fields of the
                // incoming LoadState are kept.
                loadState.copy(
                    text = item.text,
                    textColor = item.textColor,
                    indicatorColor = item.indicatorColor,
                    status = status
                )
            }

            /* Launches the event handling in the supplied scope */
            1 -> {
                val dispatcher = payload as SdkFailedSendDispatcher
                val event = state as ConversationEvent
                // The scope comes from the supplier on every event. The launched work runs on its
                // own, and this branch returns Unit without waiting for it.
                e0_2.t(
                    (dispatcher.coroutineHelper as Supplier<*>).get() as b0_2,
                    null,
                    MessagingSuspendLambda(dispatcher, event, null, 15),
                    3
                )
                Unit
            }

            /* Attachment click */
            2 -> {
                val adapter = payload as ArticleAttachmentCarouselAdapter
                val item   = state as ArticleAttachmentItem
                // If no click listener is set, the click is dropped.
                adapter.onAttachmentClicked?.invoke(item)
                Unit
            }

            /* Resolves the request again without its font family */
            3 -> {
                val resolver = payload as h2.e_2
                val request = state as h2.s
                // Builds a new request that copies fields b to e and nulls the first one, resolves
                // it, and returns only the result's d.
                resolver.a(h2.s(null, request.b, request.c, request.d, request.e)).d
            }

            4 -> {
                (payload as k0.r_2).u(state)
                Unit
            }

            /* Recomposer effect job completion callback */
            5 -> {
                val recomposer = payload as k0.p1
                val cause      = state as Throwable?
                val wrapped    = e0_2.a("Recomposer effect job completed", cause)

                // The lock on b makes the check of c and the state change one atomic step, so two
                // completions cannot both act on the runner job.
                synchronized(recomposer.b) {
                    val runnerJob = recomposer.c
                    // While a runner job exists, the state moves to ShuttingDown, the wrapped
                    // exception goes to the job, q is cleared and a callback holding the cause is
                    // registered on the job. Otherwise the exception is stored in d and the state
                    // goes straight to ShutDown.
                    if (runnerJob != null) {
                        recomposer.t.j(null, m1_2.ShuttingDown)
                        runnerJob.e(wrapped)
                        recomposer.q = null
                        runnerJob.D(CallbackDispatcher(8, recomposer, cause))
                    } else {
                        recomposer.d = wrapped
                        recomposer.t.j(null, m1_2.ShutDown)
                    }
                }
                Unit
            }

            6 -> {
                val mutex = payload as kh.c_2
                // Passes null as the owner, the same way the secondary constructor ignores its
                // owner argument.
                mutex.f(null)
                Unit
            }

            // Elements are compared by reference, so a collection that contains itself prints
            // "(this Collection)" instead of recursing without end.
            7 -> if (state === payload as AbstractCollection<*>) "(this Collection)" else state.toString()

            /* Map.Entry to String */
            8 -> {
                val map   = payload as AbstractMap<*, *>
                val entry = state as Map.Entry<*, *>
                // Produces "key=value". For example, a map holding itself under key "a" gives
                // "a=(this Map)".
                StringBuilder()
                    .append(if (entry.key   === map) "(this Map)" else entry.key.toString())
                    .append('=')
                    .append(if (entry.value === map) "(this Map)" else entry.value.toString())
                    .toString()
            }

            9 -> {
                (payload as ArrayList<String>).add(state as String)
                Unit
            }

            /* Fills the descriptor of a polymorphic serializer */
            10 -> {
                val serializer = payload as mh.e_2
                val builder    = state as oh.a_2

                n9.i_2.K(String.Companion)
                // Elements are added in order, "type" first and then "value", and that order fixes
                // their indices in the descriptor.
                oh.a_2.a(builder, "type", qh.g1_2.b)
                oh.a_2.a(
                    builder,
                    "value",
                    n9.c_2.i(
                        "kotlinx.serialization.Polymorphic<${serializer.a.c()}>",
                        oh.i_2.f,
                        arrayOf<oh.g_2>()
                    )
                )
                // Copies serializer.b into the builder after both elements are added.
                builder.b = serializer.b
                Unit
            }

            /* Forwards the trimmed composer text */
            11 -> {
                val composer = payload as MessageComposerView
                val editable = state as Editable?

                if (editable != null && !editable.isBlank()) {
                    composer.updateSendButton(true)
                }
                // Surrounding whitespace is trimmed before it is passed on, so "  hi " arrives as
                // "hi".
                composer.rendering.onTextChanged(editable.toString().trim())
                Unit
            }

            12 -> {
                val serializer = payload as mh.a_2
                val builder    = state as oh.a_2
                builder.b = serializer.c as List<Annotation>
                Unit
            }

            /* Composite descriptor of three serializers */
            13 -> {
                val serializer = payload as qh.h1_2
                val builder    = state as oh.a_2
                // The element indices are 0, 1 and 2, matching the order first, second, third.
                oh.a_2.a(builder, "first",  serializer.a.getDescriptor())
                oh.a_2.a(builder, "second", serializer.b.getDescriptor())
                oh.a_2.a(builder, "third",  serializer.c.getDescriptor())
                Unit
            }

            14 -> {
                (payload as FieldItem).holder
            }

            /* Dispatch focus-changed event to view-model */
            15 -> {
                val vm    = payload as ConversationViewModel
                val focus = state as Boolean
                // Wraps the Boolean focus flag in FormFocusChanged and passes it to the
                // view-model.
                vm.onAction(FormFocusChanged(focus))
                Unit
            }

            16 -> {
                val t = payload as TextField
                val f = state as TextFieldConfig
                // A null text in the config becomes an empty string.
                t.copy(text = f.text ?: "")
            }

            17 -> {
                val e = payload as EmailField
                val f = state as EmailFieldState
                // A null value becomes an empty string.
                e.copy(email = f.value ?: "")
            }

            /* Keeps only the options that are selected in the state */
            18 -> {
                val s = payload as SelectField
                val f = state as SelectFieldState
                // Options are matched by value. Items missing from the state are dropped, and
                // order follows s.options.
                val newSel = s.options.filter { opt ->
                    f.options.map { it.value }.contains(opt.value)
                }
                s.copy(selected = newSel)
            }

            19 -> {
                // Returns the payload itself and ignores the state.
                payload as mh.b_2<*>
            }

            /* Records the value for the current scope */
            20 -> {
                val observer = payload as u0.r_2
                synchronized(observer.g) {
                    // Both i and its b must be set before this runs, or the !! throws
                    // NullPointerException while the lock is held.
                    val scopeMap = observer.i!!
                    val scope    = scopeMap.b!!
                    val token    = scopeMap.d
                    var values   = scopeMap.c
                    // The value set is created on the first record for a scope and registered
                    // under that scope in f, so later calls reuse it.
                    if (values == null) {
                        values = v.z_2()
                        scopeMap.c = values
                        scopeMap.f.l(scope, values)
                    }
                    scopeMap.c(state, token, scope, values)
                }
                Unit
            }

            /* Maps the holder's status onto the load-more view state */
            21 -> {
                val holder    = payload as StatusHolder
                val loadState = state as LoadState
                // Uses the same ordinal mapping as kind 0, but clears text to null and leaves the
                // colours unchanged.
                val status = when (holder.status.ordinal) {
                    0 -> LoadStatus.LOADING
                    1 -> LoadStatus.FAILED
                    2 -> LoadStatus.NONE
                    else -> throw NoWhenBranchMatchedException()
                }
                loadState.copy(text = null, status = status)
            }

            22 -> {
                val callback = payload as StringCallback
                callback.invoke(state as String)
                Unit
            }

            23 -> {
                (payload as ModuleInitializer).invoke()
            }

            /* Sets the FAILED state */
            24 -> {
                val failed = payload as FailedState
                val theme  = failed.theme
                (state as ConversationUiState).copy(
                    status            = SendStatus.FAILED,
                    hasPendingMsg     = failed.pending.isNotEmpty(),
                    toolbarColor      = theme.primaryColor,
                    toolbarTextColor  = theme.onPrimaryColor,
                    messageColor      = theme.messageColor,
                    loadMoreColor     = theme.primaryColor,
                    onMessageColor    = theme.onMessageColor,
                    actionColor       = theme.actionColor,
                    errorMessage      = null,
                    onActionColor     = theme.onActionColor,
                    retryColor        = theme.messageColor
                )
            }

            /* Sets the LOADING state */
            else -> {
                val pending = payload as PendingState
                val theme   = pending.theme
                (state as ConversationUiState).copy(
                    status            = SendStatus.LOADING,
                    hasPendingMsg     = pending.pending.isNotEmpty(),
                    toolbarColor      = theme.primaryColor,
                    toolbarTextColor  = theme.onPrimaryColor,
                    messageColor      = theme.messageColor,
                    loadMoreColor     = theme.primaryColor,
                    onMessageColor    = theme.onMessageColor,
                    actionColor       = theme.actionColor,
                    errorMessage      = null,
                    onActionColor     = theme.onActionColor,
                    retryColor        = theme.messageColor
                )
            }
        }
    }
}
