package zendesk.ui.android.conversation.composer

import app.conversations.ActionLambda
import app.dialog.SelectionDialog
import app.dispatch.CallbackDispatcher
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.allwin.R
import composer.MessageComposerRendering
import composerbuilder.MessageComposerBuilder

/**
 * The message composer: the attach button, a text field and a send button, as its [rendering] gives them. Each text
 * change goes through ActionLambda kind 11 (the send button turns on for a non-blank text; the rendering hears the
 * trimmed text); the attach button offers the state's attachment options ([attachOptions], camera first) in a
 * dialog, whose choice [w] hears by its index (CallbackDispatcher kind 9).
 */
class MessageComposerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The attachment menu: b hears the picked option's index. */
    class AttachMenu(@JvmField val b: (Int) -> Unit = {})

    var rendering = MessageComposerRendering(MessageComposerBuilder(10))
        private set
    @JvmField
    var w = AttachMenu()

    /** The attachment options (`R.id.menu_item_camera`, `R.id.menu_item_gallery`) the state offers. */
    var attachOptions = emptyList<Int>()
        private set

    val attachButton = ImageButton(context)
    val input = EditText(context)
    val sendButton = ImageButton(context)

    init {
        orientation = HORIZONTAL
        attachButton.setImageResource(android.R.drawable.ic_input_add)
        attachButton.contentDescription = context.getString(R.string.zuia_attach_button)
        attachButton.setOnClickListener { showAttachMenu() }
        addView(attachButton)
        input.setHint(R.string.zuia_composer_hint)
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sendButton.setImageResource(android.R.drawable.ic_menu_send)
        sendButton.contentDescription = context.getString(R.string.zuia_composer_send)
        addView(sendButton)
        updateSendButton(false)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendButton(false)
                ActionLambda(this@MessageComposerView, 11).invoke(s)
            }
        })
        sendButton.setOnClickListener {
            rendering.onSendButtonClicked(input.text.toString().trim())
            input.text.clear()
        }
    }

    /**
     * Shows the state: input (and the send button with it) on or off, the visibility, the length limit, and the attach button where attachments are
     * on and an option is offered. A text the state brings that differs from the last one fills an empty field (the
     * text kept for the conversation).
     */
    fun render(update: (MessageComposerRendering) -> MessageComposerRendering) {
        val previous = rendering.state
        rendering = update(rendering)
        val state = rendering.state
        visibility = state.visibility
        input.isEnabled = state.enabled
        updateSendButton(input.text.isNotBlank())
        input.filters = arrayOf(InputFilter.LengthFilter(state.maxLength))
        attachOptions = listOfNotNull(R.id.menu_item_camera.takeIf { state.cameraSupported }, R.id.menu_item_gallery.takeIf { state.gallerySupported })
        attachButton.visibility = if (state.attachmentsEnabled && attachOptions.isNotEmpty()) VISIBLE else GONE
        if (state.composerText != previous.composerText && input.text.isEmpty()) input.setText(state.composerText)
    }

    private fun showAttachMenu() {
        rendering.onAttachButtonClicked()
        val names = attachOptions.map { context.getString(if (it == R.id.menu_item_camera) R.string.zuia_attachment_camera else R.string.zuia_attachment_gallery) }
        lateinit var dialog: SelectionDialog
        dialog = SelectionDialog(context, names) { CallbackDispatcher(9, this, dialog)(it) }
        dialog.show()
    }

    /** The send button is on for a text to send while the state lets the user write. */
    fun updateSendButton(enabled: Boolean) {
        sendButton.isEnabled = enabled && rendering.state.enabled
    }
}
