package com.brirolix.favbet

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.conversation.state.ConversationKitEventListener
import app.conversation.state.ConversationKitResult
import app.conversation.state.MessageReceived
import app.model.AuthorType
import app.model.Conversation
import app.model.Message
import app.model.MessageAuthor
import app.model.PendingStatus
import app.model.TextContent
import com.allwin.R
import conversation.guide.MessagingSession
import conversation.guide.MessagingUser
import conversation.guide.Result
import conversation.guide.initialize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import messagingserver.MessagingServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.UUID
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * The SDK's caller, against the messaging server stand-in: initialises with the stand-in's channel key, then
 * plays one line of standard input at a time:
 *   login EXTERNAL_ID   logs a user in with a JWT the stand-in signs for that id
 *   open                opens messaging (MessagingActivity, showing the conversations list)
 *   conversation        opens the conversation screen (the user's conversation once one was sent to) in an activity
 *   send TEXT           sends TEXT to the user's conversation (started first when there is none)
 *   agent TEXT          the stand-in's agent answers TEXT; prints the reply as the kit receives it
 *   article ID TITLE    the stand-in's help centre gets article ID (its page and the attachment TITLE.pdf); the open
 *                       conversation screen's user taps a link to it; prints what the article sheet shows
 *   fail on|off         the stand-in's conversation loads fail (500) or answer again
 *   retry               waits until the open conversation screen has loaded or failed, prints what it shows, taps its
 *                       "tap to retry" and prints what it shows then
 *   logout
 */
@RunWith(RobolectricTestRunner::class)
class MessagingExample {
    private val server = MessagingServer().start()
    private val replies = java.util.concurrent.LinkedBlockingQueue<String>()
    private var conversationId: String? = null
    private var screen: messaging.ui2.ConversationFragment? = null

    @Test
    fun run() {
        val result = offMain { MessagingSession.initialize(RuntimeEnvironment.getApplication(), server.channelKey) }
        println("initialize: $result")
        val session = (result as? Result.Success)?.value as? MessagingSession ?: return
        session.conversationKit.addEventListener(ConversationKitEventListener { event ->
            if (event is MessageReceived && event.message.author.type == AuthorType.BUSINESS) {
                replies.add((event.message.content as? TextContent)?.text ?: event.message.content.toString())
            }
        })
        System.`in`.bufferedReader().forEachLine { line ->
            val (command, argument) = (line.trim().split(Regex("\\s+"), 2) + "").let { it[0] to it[1] }
            when (command) {
                "", "#" -> {}
                "login" -> println("login: " + offMain { session.fetchConversationById(server.jwt(argument)) })
                "logout" -> println("logout: " + offMain { session.clearConversations() })
                "open" -> {
                    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                    session.messaging.showMessaging(host)
                    val started = shadowOf(host).nextStartedActivity ?: return@forEachLine println("messaging is off")
                    val messaging = Robolectric.buildActivity(MessagingActivity::class.java, started).setup().get()
                    println("opened ${messaging.javaClass.simpleName} showing ${messaging.supportFragmentManager.findFragmentById(R.id.zma_messaging_container)?.javaClass?.simpleName}")
                }
                "conversation" -> {
                    val screen = session.messaging.conversationScreen(conversationId) ?: return@forEachLine println("messaging is off")
                    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
                    activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
                    this.screen = screen as messaging.ui2.ConversationFragment
                    println("opened ${screen.requireView().javaClass.simpleName} in ${screen.javaClass.simpleName}")
                }
                "send" -> println("sent: " + offMain { send(session, argument) }.let { ((it as? ConversationKitResult.Success)?.value as? Message)?.status ?: it })
                "agent" -> {
                    server.pushMessage(conversationId ?: return@forEachLine println("no conversation yet"), argument)
                    println("reply: " + offMain { replies.poll(3, java.util.concurrent.TimeUnit.SECONDS) ?: fetchReply(session) })
                }
                "article" -> {
                    val (id, title) = argument.split(" ", limit = 2)
                    server.addArticle(id.toLong(), title, "<p>$title</p>", "$title.pdf")
                    val shown = screen ?: return@forEachLine println("no conversation screen open")
                    (shown.requireView() as zendesk.messaging.android.internal.conversationscreen.ConversationScreenView)
                        .messageLogView.onUriClicked("${server.baseUrl}hc/en-us/articles/$id", messaging.screen.UrlSource.TEXT)
                    val sheet = { shown.childFragmentManager.findFragmentByTag("GuideArticleViewerBottomSheetFragment")?.view as? android.view.ViewGroup }
                    val attachments = { (sheet()?.getChildAt(1) as? androidx.recyclerview.widget.RecyclerView)?.adapter?.itemCount ?: 0 }
                    offMain { repeat(600) { if (attachments() == 0) Thread.sleep(5) } }
                    val page = sheet()?.getChildAt(0) as? zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
                    println(if (page?.T == null) "no article sheet" else "article sheet: page of ${page.T!!.length} characters, ${attachments()} attachment(s)")
                }
                "fail" -> server.failConversationLoads = argument != "off"
                "retry" -> {
                    val view = screen?.requireView() as? ConversationScreenView ?: return@forEachLine println("no conversation screen open")
                    val shows = { if (view.retryView.visibility == View.VISIBLE) "${view.retryView.messageView.text} ${view.retryView.retryView.text}" else "a log of ${view.messageLogView.adapter?.itemCount ?: 0} row(s)" }
                    val settled = { view.retryView.visibility == View.VISIBLE || (view.messageLogView.adapter?.itemCount ?: 0) > 0 }
                    offMain { repeat(600) { if (!settled()) Thread.sleep(5) } }
                    println("the screen shows: " + shows())
                    view.retryView.retryView.performClick()
                    ShadowLooper.idleMainLooper()
                    offMain { repeat(600) { if (!settled()) Thread.sleep(5) } }
                    println("after the tap: " + shows())
                }
                else -> if (!command.startsWith("#")) println("unknown command: $command")
            }
        }
        server.close()
    }

    private suspend fun send(session: MessagingSession, text: String): Any? {
        val kit = session.conversationKit
        val user = (session.fetchActiveConversation() ?: return "no user logged in") as MessagingUser
        val id = conversationId ?: kit.conversationId() ?: ((kit.startConversation() as? ConversationKitResult.Success)?.value as? Conversation)?.id
        conversationId = id ?: return "no conversation"
        val localId = UUID.randomUUID().toString()
        val now = Date()
        val message = Message(localId, MessageAuthor(user.id, AuthorType.USER), PendingStatus(), now, now,
            now.time / 1000.0, TextContent(text), null, null, localId, null)
        return kit.updateMessage(message, id)
    }

    /** The conversation's last message from the business, fetched anew (when the realtime channel brought none). */
    private suspend fun fetchReply(session: MessagingSession): String? {
        val result = session.conversationKit.getConversation(conversationId!!) as? ConversationKitResult.Success
        val last = (result?.value as? Conversation)?.messages?.lastOrNull { it.author.type == AuthorType.BUSINESS }
        return (last?.content as? TextContent)?.text
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(MessagingExample::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/** Runs [block] off the main thread while the main looper runs the kit's work (its listeners run on Main). */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> offMain(block: suspend () -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    while (!deferred.isCompleted) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
    return deferred.getCompleted()
}
