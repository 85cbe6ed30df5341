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
internal val ImageContent.h get() = actions
internal val BaseContentPayload.a: ActionType get() = type

/** The adapter sets a [MessageLogDelegate]'s payload under its shrunk name. */
internal var MessageLogDelegate.b: Any?
    get() = payload
    set(value) {
        payload = value
    }
