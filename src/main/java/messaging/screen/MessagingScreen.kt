package messaging.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which messaging screen to open, under the name its sealed serializer (app.messaging2.IndexedProvider kind 6) gives. */
typealias MessagingScreen = ConversationScreenRequest

/** Open the conversations list. */
@Serializable
@SerialName("zendesk.android.messaging.MessagingScreen.ConversationsList")
object ConversationsList : ConversationScreenRequest()
