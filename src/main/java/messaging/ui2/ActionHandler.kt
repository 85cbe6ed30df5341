/*
 * Turns one callback invocation into a conversation screen action, choosing the behaviour by the
 * kind number fixed at construction. Kinds 0 and 1 wrap a String argument together with the owner
 * screen and return that wrapper, while every other kind acts on the owner and returns Unit. Each
 * branch casts the argument to the type its kind expects, so a mismatch throws ClassCastException.
 */
package messaging.ui2

import app.conversation3.ConversationScreen
import app.messaging.EventSink
import app.messaging.MessageSink
import app.messaging.carousel.ArticleButtonState
import app.messaging.carousel.LinkButtonState
import app.messaging.carousel.NoOpButtonState
import app.messaging.carousel.PostbackButtonState
import app.messaging.carousel.WebViewButtonState
import app.model.FileMessage
import app.model.Message2
import callbacks.TextActionCallback
import concurrent.CoroutineHelper
import messaging.interactor.ui.FileInfo
import messaging.screen.UrlSource
import conversation.guide.GuideArticleCoroutine

class ActionHandler(val owner: ConversationScreen, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (this.kind) {
            0 -> {
                return TextActionCallback(p1 as String, this.owner, 1)
            }
            1 -> {
                return ResultWrapper(p1 as String, this.owner)
            }
            2 -> {
                // True sends StopEvent to the view model before launching the camera, and false
                // sends only StartEvent and launches nothing; kind 3 below follows the same
                // pattern with the document picker.
                val p1 = p1 as Boolean
                val conversationViewModel = owner.conversationScreenViewModel as ConversationViewModel
                if (p1) {
                    conversationViewModel.onAction(StopEvent.INSTANCE)
                    this.owner.launchCamera()
                } else {
                    conversationViewModel.onAction(StartEvent.INSTANCE)
                }
                Unit
            }
            3 -> {
                val p1 = p1 as Boolean
                val conversationViewModel = owner.conversationScreenViewModel as ConversationViewModel
                if (p1) {
                    conversationViewModel.onAction(StopEvent.INSTANCE)
                    this.owner.launchDocumentPicker()
                } else {
                    conversationViewModel.onAction(StartEvent.INSTANCE)
                }
                Unit
            }
            4 -> {
                // The single FileInfo is wrapped in a one-element list so it runs through the same
                // coroutine as the list case in kind 5.
                val it = listOf(p1 as FileInfo)
                CoroutineHelper.launch(owner.coroutineScope as androidx.lifecycle.q_2, null, GuideArticleCoroutine(it, owner, null, 26), 3)
            }
            5 -> {
                CoroutineHelper.launch(owner.coroutineScope as androidx.lifecycle.q_2, null, GuideArticleCoroutine(p1 as List<FileInfo>, owner, null, 26), 3)
            }
            6 -> {
                val buttonState = p1 as ArticleButtonState
                // Each button subtype takes its own route: links go to the URI handler tagged with
                // the carousel source, postbacks start a coroutine carrying the button text and
                // payload, web views are published with their mode, and no-op buttons do nothing.
                when (buttonState) {
                    is LinkButtonState -> {
                        (owner.uriHandler as MessageSink).send(buttonState.url, UrlSource.CAROUSEL, false, buttonState.extra)
                        Unit
                    }
                    is PostbackButtonState -> {
                        CoroutineHelper.launch(owner.coroutineScope as androidx.lifecycle.q_2, null, GuideArticleCoroutine(owner, buttonState.text, buttonState.payload, null, 27), 3)
                    }
                    is NoOpButtonState -> {
                    }
                    is WebViewButtonState -> {
                        (owner.webViewUriHandler as EventSink).publish(buttonState.url, buttonState.mode, buttonState.extra)
                    }
                    else -> {
                        buttonState.toString()
                    }
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 6 lands here, and the cast of the content throws for
                // non-file messages, so ViewAttachment is dispatched only for messages whose
                // content is a FileMessage.
                val message = p1 as Message2
                // Only messages with file content can be opened as attachments
                message.content as FileMessage
                (owner.conversationScreenViewModel as ConversationViewModel).onAction(ViewAttachment(message))
                Unit
            }
        }
        return Unit
    }
}
