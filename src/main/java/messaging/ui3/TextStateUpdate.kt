package messaging.ui3

import app.content.ContentType
import app.dispatch.value
import app.builder.FormUpdateBuilder
import app.form.FormUpdate
import app.model.FormResponse
import app.model.PostbackAction
import messaging.ui2.FieldResponsesMapper
import app.model.TextContent
import app.model.LinkAction
import app.model.WebViewAction
import yn.b_2
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * A text cell's state for the message of [messageItem]: its text and HTML text (a form response shows its answers,
 * other content without a cell of its own its words), its link, web view and postback actions, the source its links count as, and the sizes and colours given,
 * in the order [b_2] lists them. The view and its holder are accepted but not kept.
 */
internal class TextStateUpdate(
    private val messageItem: lm.j_2,
    private val paddingStart: Int,
    private val paddingTop: Int,
    private val paddingEnd: Int,
    private val paddingBottom: Int,
    private val textColor: Int,
    private val backgroundColor: Int,
    textCellView: TextCellView,
    holder: g0_2,
    private val linkColor: Int,
    private val actionColor: Int,
    private val onActionColor: Int,
    private val cornerRadius: Int,
    private val strokeWidth: Int,
    private val strokeColor: Int,
    private val minWidth: Int,
    private val maxWidth: Int,
    private val actionCornerRadius: Int,
) : (b_2) -> b_2 {
    /** A form response's answers, a field's label over its answer, as [FieldResponsesMapper] reads them. */
    private fun responsesText(response: FormResponse): String =
        (FieldResponsesMapper(response.fields, 0, response.fields.size, 1, 0)(FormUpdate(FormUpdateBuilder())) as FormUpdate).state.responses
            .joinToString("\n\n") { "${it.label}\n${it.response}" }

    override fun invoke(state: b_2): b_2 {
        val content = messageItem.h.content
        val text = content as? TextContent
        return state.copy(
            messageText = text?.text ?: (content as? FormResponse)?.let(::responsesText) ?: content.toString(),
            htmlText = text?.htmlText,
            actions = text?.actions.orEmpty().filter { it is LinkAction || it is WebViewAction || it is PostbackAction },
            source = text?.let { ContentType.fromValue(it.sourceType.value) } ?: ContentType.UNKNOWN,
            paddingStart = paddingStart,
            paddingTop = paddingTop,
            paddingEnd = paddingEnd,
            paddingBottom = paddingBottom,
            textColor = textColor,
            backgroundColor = backgroundColor,
            linkColor = linkColor,
            actionColor = actionColor,
            onActionColor = onActionColor,
            cornerRadius = cornerRadius,
            strokeWidth = strokeWidth,
            strokeColor = strokeColor,
            minWidth = minWidth,
            maxWidth = maxWidth,
            actionCornerRadius = actionCornerRadius,
        )
    }
}
