package zendesk.ui.android.conversation.receipt

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch4.DispatchRunnable
import receipt.MessageState
import receipt.ReceiptPosition

/**
 * The line under a message: a status icon (sending, sent, failed) and a label. The layouts name
 * this view.
 */
class MessageReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The current rendering. */
    @JvmField
    var v: MessageState = MessageState()

    /** The status icon. */
    @JvmField
    val icon: ImageView = ImageView(context)

    /** The label. */
    @JvmField
    val e: TextView = TextView(context)

    private var pulse: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = (12 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(iconSize, iconSize).also {
            it.marginEnd = (4 * resources.displayMetrics.density).toInt()
        })
        addView(e, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (MessageState) -> MessageState) {
        v = update(v)
        val state = v.state
        e.text = state.label
        state.errorColor?.let { e.setTextColor(it) }
        icon.setImageResource(
            when (state.messageReceiptPosition) {
                ReceiptPosition.INBOUND_FAILED, ReceiptPosition.OUTBOUND_FAILED -> android.R.drawable.ic_dialog_alert
                ReceiptPosition.OUTBOUND_SENDING -> android.R.drawable.presence_away
                else -> android.R.drawable.checkbox_on_background
            }
        )
        state.borderColor?.let { icon.imageTintList = ColorStateList.valueOf(it) }
        gravity = Gravity.CENTER_VERTICAL or when (state.messageReceiptPosition) {
            ReceiptPosition.INBOUND, ReceiptPosition.INBOUND_FAILED -> Gravity.START
            else -> Gravity.END
        }
        stopPulse()
        // With its icon, the receipt shows through the deferred fade-in (DispatchRunnable kind 2): the icon shows and
        // the label fades in; while the message is sending, the label stays hidden and the icon pulses (a()).
        if (state.showIcon) {
            post(DispatchRunnable(2, icon, this))
        } else {
            icon.visibility = View.GONE
            e.visibility = if (state.label.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** The shrunk name of [render]; the receipt renderer takes and gives renderings untyped. */
    fun c(update: (Any) -> Any) = render { update(it) as MessageState }

    /** While the message is sending (the fade-in leaves the label hidden): the icon pulses until the next rendering. */
    fun a() {
        if (pulse != null || !v.state.isAnimated) return
        pulse = ObjectAnimator.ofFloat(icon, View.ALPHA, 1f, 0.3f).apply {
            duration = 600L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    private fun stopPulse() {
        pulse?.cancel()
        pulse = null
        icon.alpha = 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopPulse()
    }
}
