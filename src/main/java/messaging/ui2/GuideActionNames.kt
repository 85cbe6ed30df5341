package messaging.ui2

/** The conversation screen's actions under the short names the merged GuideArticleCoroutine builds them by. */
@Suppress("UNCHECKED_CAST")
fun b0_2(uploads: List<*>, conversationId: String) = UploadFiles(uploads as List<FileUpload>, conversationId)

/** A postback button's message: its conversation, text and payload (the action's id). */
fun x_2(conversationId: String, text: String, actionId: String) = SendPostbackMessage(conversationId, actionId, text)

/** An activity action's details (d), as GuideArticleCoroutine case 29 sends them. */
class d0_2(@JvmField val d: Any?)
