/*
 * Dispatches on an integer action code to one of several suspending bodies, casting the untyped
 * subject, owner and text arguments to the types that body expects. A code paired with arguments
 * of the wrong types fails with a ClassCastException at the cast. The bodies forward finished
 * uploads to a conversation's event channel, log or edit messages, post a delayed timeout, rewrite
 * stored settings, run a locked remote sync, and wait on jobs before further work.
 */
package messaging.ui2

import android.net.Uri
import android.view.InputEvent
import app.cases.Attachments
import app.cases.Registry
import app.config.SessionConfig
import app.conversation.state.FileUploadResult
import app.conversation.state.ConversationKit
import app.conversation.state.UploadResult
import app.events.EventBus
import app.model.Message2
import app.remote.RemoteSource
import app.render.Renderer
import app.session.Session
import app.settings.Settings
import app.storage.RecordStore
import app.sync.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Coroutine bodies selected by [action]; [subject], [owner] and [text] hold the values each body works on.
private suspend fun postbackFlow(
    action: Int,
    scope: CoroutineScope,
    subject: Any?,
    owner: Any?,
    text: Any?
) {
    when (action) {
        0 -> {
            val viewModel = owner as ConversationViewModel
            val result = subject as UploadResult
            // The cast runs before the conversation check, so a non-file upload result throws even
            // when it belongs to another conversation.
            val conversationId = (result as FileUploadResult).conversationId
            // Only forward the uploaded file when it belongs to the open conversation.
            if (conversationId == viewModel.conversationId) {
                val file = result.file
                viewModel.events.send(FileReadyEvent(file, Attachments.fromUri(Uri.fromFile(file))))
            }
        }

        1 -> {
            val viewModel = owner as ConversationViewModel
            val log = viewModel.messageLog
            log.record(viewModel.conversationId, text as String?)
        }

        2 -> {
            val repository = (owner as ConversationViewModel).repository
            val message = subject as Message2
            val messageText = text as String
            (repository.kit as ConversationKit).updateMessage(message, messageText)
        }

        3 -> {
            // After ten seconds the timeout is posted only while the scope's job is still active,
            // or when the context holds no Job at all.
            delay(10000L)
            val job = scope.coroutineContext[Job]
            if (job?.isActive ?: true) {
                (owner as EventBus).post(TimeoutEvent(text as String))
            }
        }

        4 -> {
            val store = subject as RecordStore
            val current = store.read(text as String)
            // Read-modify-write: the stored value under key text goes through the transform and
            // the result replaces it.
            val updated = (owner as (Settings) -> Settings).invoke(current)
            store.write(updated)
        }

        // Runs the body once per received signal until the channel is closed.
        5 -> (owner as Channel<Unit>).consumeEach {
            v1.n1_2.b.set(false)
            val changes = synchronized(u0.l.c) { u0.l.j.h?.h() == true }
            if (changes) {
                u0.l.a()
            }
        }

        6 -> {
            (text as z.f_2).a(subject as z.e_2)
            (owner as ch.p0_2?)?.a()
        }

        7 -> {
            val manager = owner as SyncManager
            // Holding the mutex serialises fetch and apply, so two syncs cannot interleave their
            // results; only the fetch moves to the source's dispatcher.
            manager.mutex.withLock {
                val source = manager.source as RemoteSource
                val items = withContext(source.dispatcher) { source.fetchAll() }
                manager.apply(items, true)
            }
        }

        8 -> {
            (subject as Job).join()
            (owner as suspend (CoroutineScope) -> Any?).invoke(scope)
        }

        9 -> {
            val session = subject as Session
            val renderer = owner as Renderer
            // Rendering starts at once on the main thread if already there, while the refresh runs
            // here; the join makes the call return only after rendering completes.
            val job = scope.launch(Dispatchers.Main.immediate) { renderer.render(session) }
            Registry.of((session.config as SessionConfig).context).refresh()
            job.join()
        }

        else -> (text as z7.b_2).a.e0(subject as Uri, owner as InputEvent?)
    }
}
