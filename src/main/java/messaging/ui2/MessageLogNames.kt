package messaging.ui2

import app.model.ActionType
import app.model.BaseContent
import app.model.BaseContentPayload
import app.model.ContentType
import app.model.ImageContent
import app.model.Message
import app.model.TextContent
import messaging.ui3.MessageLogDelegate

// The message log's diff reads the model's members by their shrunk names; these point them at the model's.
internal val Message.g: BaseContent get() = content
internal val Message.j: String get() = id
internal val BaseContent.a: ContentType get() = type
internal val TextContent.d get() = actions
internal val TextContent.c get() = text
internal val TextContent.e get() = htmlText
internal val TextContent.f get() = sourceType
internal val TextContent.g get() = blockChatInput
internal val ImageContent.h get() = actions
internal val BaseContentPayload.a: ActionType get() = type

/** The message with its content [content] (the other values, given null, are kept: the update passes only the content). */
@Suppress("UNUSED_PARAMETER")
internal fun Message.Companion.a(m: Message, p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, content: BaseContent, p7: Any?, mask: Int) =
    m.copy(content = content)

/** The image content with its actions [actions]. */
@Suppress("UNUSED_PARAMETER")
internal fun ImageContent.Companion.b(c: ImageContent, p1: Any?, actions: List<BaseContentPayload>?, mask: Int) = c.copy(actions = actions)

/** The adapter sets a [MessageLogDelegate]'s payload under its shrunk name. */
internal var MessageLogDelegate.b: Any?
    get() = payload
    set(value) {
        payload = value
    }
