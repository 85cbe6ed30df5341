package com.brirolix.favbet

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import androidx.core.view.allViews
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
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put
import messagingserver.MessagingServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.Date
import java.util.UUID
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * The SDK's caller, against the messaging server stand-in: initialises with the stand-in's channel key, then
 * plays one line of standard input at a time:
 *   login EXTERNAL_ID   logs a user in with a JWT the stand-in signs for that id
 *   open                opens messaging (MessagingActivity, showing the conversations list)
 *   conversation        opens the conversation screen (the user's conversation once one was sent to) in a messaging activity
 *   send TEXT           sends TEXT to the user's conversation (started first when there is none)
 *   agent TEXT          the stand-in's agent answers TEXT; prints the reply as the kit receives it
 *   article ID TITLE    the stand-in's help centre gets article ID (its page and the attachment TITLE.pdf); the open
 *                       conversation screen's user taps a link to it; prints what the article sheet shows
 *   webview URL         the stand-in's agent sends an image whose default action is a web view of URL; prints what
 *                       the open conversation screen's extension sheet shows
 *   fail on|off         the stand-in's conversation loads fail (500) or answer again
 *   retry               waits until the open conversation screen has loaded or failed, prints what it shows, taps its
 *                       "tap to retry" and prints what it shows then
 *   camera deny|grant   the user picks the camera from the open conversation screen's attach menu and answers its
 *                       permission prompt; prints whether the denied-permission notice shows and the camera started
 *   image               the stand-in's agent sends an image, which the user taps in the open conversation screen; prints
 *                       whether the image viewer opened and the colour it is drawn in
 *   photo               the user takes a photo in the conversation screen of a messaging activity, which the system
 *                       makes anew while the camera runs; prints whether the new screen uploaded the photo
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
                    val asked = { shadowOf(messaging).lastRequestedPermission?.requestedPermissions?.joinToString() }
                    offMain { repeat(600) { if (asked() == null) Thread.sleep(5) } }
                    println("the list asks for ${asked()}")
                }
                "conversation" -> {
                    val screen = session.messaging.conversationScreen(conversationId) ?: return@forEachLine println("messaging is off")
                    val activity = Robolectric.buildActivity(MessagingActivity::class.java).setup().get()
                    activity.supportFragmentManager.beginTransaction().replace(R.id.zma_messaging_container, screen).commitNow()
                    this.screen = screen as messaging.ui2.ConversationFragment
                    println("opened ${screen.requireView().javaClass.simpleName} in ${screen.javaClass.simpleName}")
                }
                "send" -> println("sent: " + offMain { send(session, argument) }.let { ((it as? ConversationKitResult.Success)?.value as? Message)?.status ?: it })
                "agent" -> {
                    server.pushMessage(conversationId ?: return@forEachLine println("no conversation yet"), argument)
                    println("reply: " + offMain { replies.poll(3, java.util.concurrent.TimeUnit.SECONDS) ?: fetchReply(session) })
                }
                "webview" -> {
                    val shown = screen ?: return@forEachLine println("no conversation screen open")
                    val action = kotlinx.serialization.json.buildJsonObject { put("_id", "w1"); put("type", "webview"); put("text", "Open"); put("uri", argument); put("default", true) }
                    server.pushMessage(conversationId!!, "", fields = mapOf("type" to JsonPrimitive("image"), "mediaUrl" to JsonPrimitive("${server.baseUrl}uploads/1/offer.png"), "actions" to JsonArray(listOf(action))))
                    val sheet = { shown.childFragmentManager.findFragmentByTag("VelveLorBottomSheetFragment") }
                    offMain { repeat(600) { if (sheet() == null) Thread.sleep(5) } }
                    println(sheet()?.let { "extension sheet: " + it.requireArguments().getString("VelveLorBottomSheetFragment.ARG_CONVERSATION_EXTENSION_URL") } ?: "no extension sheet")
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
                "camera" -> {
                    val view = screen?.requireView() as? ConversationScreenView ?: return@forEachLine println("no conversation screen open")
                    val host = screen!!.requireActivity()
                    shadowOf(host.application).denyPermissions(android.Manifest.permission.CAMERA)
                    pickCamera(host, view)
                    val granted = argument == "grant"
                    answerCameraPrompt(host, granted)
                    val notice = { view.deniedPermissionNotice.visibility == View.VISIBLE }
                    var camera = false
                    offMain { repeat(600) { camera = camera || generateSequence { shadowOf(host).nextStartedActivityForResult }.any { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }; if (notice() == granted || granted != camera) Thread.sleep(5) } }
                    println("the denied-permission notice " + (if (notice()) "shows" else "is hidden") + if (camera) ", the camera was started" else ", no camera")
                }
                "image" -> {
                    val shown = screen ?: return@forEachLine println("no conversation screen open")
                    server.pushMessage(conversationId!!, "", fields = mapOf("type" to JsonPrimitive("image"), "mediaUrl" to JsonPrimitive("${server.baseUrl}uploads/1/picture.png"), "mediaType" to JsonPrimitive("image/png")))
                    val log = (shown.requireView() as ConversationScreenView).messageLogView
                    val row = { log.allViews.firstOrNull { (it as? android.widget.TextView)?.text?.toString() == "picture.png" }?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent == log } } }
                    offMain { repeat(600) { if (row() == null) Thread.sleep(5) } }
                    row()?.performClick()
                    val started = generateSequence { shadowOf(shown.requireActivity()).nextStartedActivity }.firstOrNull { it.component?.className == ImageViewerActivity::class.java.name } ?: return@forEachLine println("no image viewer")
                    val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, started).setup().get()
                    val colour = { viewer.imageViewerView.imageViewerState.state.statusBarColor }
                    offMain { repeat(600) { if (colour() == null) Thread.sleep(5) } }
                    println("image viewer opened, drawn in #%08X (the conversation screen's primary colour: #%08X)".format(colour(), shown.conversationViewModel.uiState.value.messagingTheme.primaryColor))
                }
                "photo" -> {
                    val controller = Robolectric.buildActivity(MessagingActivity::class.java).setup()
                    val shown = session.messaging.conversationScreen(conversationId) ?: return@forEachLine println("messaging is off")
                    controller.get().supportFragmentManager.beginTransaction().replace(R.id.zma_messaging_container, shown).commitNow()
                    val name = takePhotoWhileMadeAnew(controller, shown as messaging.ui2.ConversationFragment)
                    val uploaded = { server.conversations.values.any { c -> c.messages.any { name in it["mediaUrl"].toString() } } }
                    offMain { repeat(2000) { if (!uploaded()) Thread.sleep(5) } }
                    println(if (uploaded()) "photo: $name uploaded by the screen made anew" else "photo: not uploaded")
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

/** The user, who granted the camera its permission, opens it from [screen]'s attach menu in [host]; the camera writes a photo. */
internal fun startCamera(host: MessagingActivity, screen: ConversationScreenView): ShadowActivity.IntentForResult {
    shadowOf(host.application).grantPermissions(android.Manifest.permission.CAMERA)
    pickCamera(host, screen)
    val started = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
    File(host.cacheDir, started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.lastPathSegment!!).writeBytes(byteArrayOf(1, 2, 3))
    return started
}

/** The user picks the camera from [screen]'s attach menu in [host], where a camera app is installed. */
internal fun pickCamera(host: Activity, screen: ConversationScreenView) {
    offMain { while (!screen.composerView.input.isEnabled || screen.composerView.attachButton.visibility != View.VISIBLE) Thread.sleep(5) }
    shadowOf(host.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
    screen.composerView.attachButton.performClick()
    ShadowDialog.getLatestDialog().window!!.decorView.allViews.filterIsInstance<ListView>().single().performItemClick(null, 0, 0)
    ShadowLooper.idleMainLooper()
}

/** The system's permission prompt that [host] started, answered for the camera as the activity's result; a granted camera stays granted. */
internal fun answerCameraPrompt(host: Activity, granted: Boolean) {
    val prompt = generateSequence { shadowOf(host).nextStartedActivityForResult }.first { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }
    shadowOf(host.application).apply { if (granted) grantPermissions(android.Manifest.permission.CAMERA) else denyPermissions(android.Manifest.permission.CAMERA) }
    shadowOf(host).receiveResult(prompt.intent, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(android.Manifest.permission.CAMERA))
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED)))
}

/**
 * The user takes a photo in the conversation screen [fragment] of [controller]'s messaging activity, which the system makes
 * anew once the screen has kept the photo's URI; the camera's result goes to the new activity. Returns the photo's file name.
 */
internal fun takePhotoWhileMadeAnew(controller: ActivityController<MessagingActivity>, fragment: messaging.ui2.ConversationFragment): String {
    val camera = startCamera(controller.get(), fragment.requireView() as ConversationScreenView)
    val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    offMain { while (fragment.conversationViewModel.savedStateHandle.get<List<String>>("RESTORED_URIS_KEY") != listOf(photo.toString())) Thread.sleep(5) }
    controller.recreate()
    shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, Intent())
    return photo.lastPathSegment!!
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
