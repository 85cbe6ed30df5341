package app.mappers

import app.conversation.dto.MessageActionDto
import app.model.LinkAction
import app.model.MessageAction
import app.model.MessageActionState
import app.model.PostbackAction
import app.model.ReplyAction
import app.model.WebViewAction
import app.model.WebViewActionSize

/** Turns the server's message actions into the model's. */
internal object ActionMappers {
    /**
     * Link, web view, postback and reply actions map to their model classes; other types give null.
     * [sourceType] is the message's source; the actions of every source map the same way.
     */
    fun toMessageAction(dto: MessageActionDto, sourceType: String): MessageAction? {
        val text = dto.text ?: ""
        val state = if (dto.state == MessageActionState.INACTIVE.value) MessageActionState.INACTIVE else MessageActionState.ACTIVE
        return when (dto.type) {
            "link" -> LinkAction(dto.id, text, dto.uri ?: "", dto.default ?: false, state, dto.metadata)
            "webview" -> WebViewAction(
                dto.id,
                text,
                dto.uri ?: "",
                dto.fallback ?: dto.uri ?: "",
                WebViewActionSize.entries.firstOrNull { it.name.equals(dto.size, ignoreCase = true) } ?: WebViewActionSize.FULL,
                dto.default ?: false,
                state,
                dto.metadata,
            )
            "postback" -> PostbackAction(dto.id, text, dto.payload ?: "", dto.metadata)
            "reply" -> ReplyAction(dto.id, text, dto.payload ?: "", dto.iconUrl, dto.metadata)
            else -> null
        }
    }
}
