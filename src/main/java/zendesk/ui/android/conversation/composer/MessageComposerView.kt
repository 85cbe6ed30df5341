package zendesk.ui.android.conversation.composer

import app.conversations.ActionLambda
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout

/**
 * The message composer: a text field and a send button. Each text change (the send button turns on for a non-blank text; the rendering hears the trimmed text); [w] hears which
 * attachment option the attachment dialog picked (CallbackDispatcher kind 9).
 */
class MessageComposerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class Rendering(
        val onTextChanged: (String) -> Unit = {},
        val onSendButtonClicked: (String) -> Unit = {},
    )

    /** The attachment menu: b hears the picked option's index. */
    class AttachMenu(@JvmField val b: (Int) -> Unit = {})

    var rendering = Rendering()
    @JvmField
    var w = AttachMenu()

    val input = EditText(context)
    val sendButton = ImageButton(context)

    init {
        orientation = HORIZONTAL
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sendButton.setImageResource(android.R.drawable.ic_menu_send)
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

    fun render(update: (Rendering) -> Rendering) {
        rendering = update(rendering)
    }

    fun updateSendButton(enabled: Boolean) {
        sendButton.isEnabled = enabled
    }
}
