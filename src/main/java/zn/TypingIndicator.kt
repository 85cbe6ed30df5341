package zn

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import z5.r_2

/** The typing indicator's rendering: its dots' colour and the bubble's behind them (none keeps the view's own). */
class a_2(builder: r_2) {
    val dotColor: Int? = builder.dotColor
    val backgroundColor: Int? = builder.backgroundColor

    fun toBuilder() = r_2().also {
        it.dotColor = dotColor
        it.backgroundColor = backgroundColor
    }
}

/** The typing indicator cell: three dots in a bubble, drawn in its rendering [d]'s colours. */
class c_2(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    var d: a_2 = a_2(r_2())

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    init {
        setWillNotDraw(false)
        minimumWidth = (56 * density).toInt()
        minimumHeight = (32 * density).toInt()
    }

    /** Applies [update] to the rendering; what gives no rendering back leaves it as it was. */
    fun c(update: (Any?) -> Any?) {
        (update(d) as? a_2)?.let { d = it }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = d.backgroundColor ?: 0xFFF4F6F8.toInt()
        val radius = height / 2f
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        paint.color = d.dotColor ?: 0xFF2F3941.toInt()
        val dot = 3 * density
        for (i in -1..1) canvas.drawCircle(width / 2f + i * 4 * dot, height / 2f, dot, paint)
    }
}
