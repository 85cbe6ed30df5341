package zendesk.ui.android.common.loadmore

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.loadmore.LoadMoreRendering
import app.loadmore.LoadMoreStatus
import com.allwin.R

/**
 * The entry at the top of a list that loads older items: a spinner while loading, a tap-to-retry
 * text once a load failed, nothing otherwise. The layouts name this view.
 */
class LoadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var rendering: LoadMoreRendering = LoadMoreRendering()
        private set

    val progressBar = ProgressBar(context)
    val retryText = TextView(context)

    init {
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(retryText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryText.gravity = Gravity.CENTER
        setOnClickListener {
            if (rendering.state.status == LoadMoreStatus.FAILED) rendering.onRetryClicked()
        }
        render { it }
    }

    /** Applies [update] to the current rendering and shows the result. */
    fun render(update: (LoadMoreRendering) -> LoadMoreRendering) {
        rendering = update(rendering)
        val state = rendering.state
        progressBar.visibility = if (state.status == LoadMoreStatus.LOADING) View.VISIBLE else View.GONE
        retryText.visibility = if (state.status == LoadMoreStatus.FAILED) View.VISIBLE else View.GONE
        retryText.text = state.text ?: context.getString(R.string.zuia_load_more_messages_failed_to_load)
        state.textColor?.let { retryText.setTextColor(it) }
        state.indicatorColor?.let { progressBar.indeterminateTintList = ColorStateList.valueOf(it) }
        isClickable = state.status == LoadMoreStatus.FAILED
    }

    /** The shrunk name of [render], over the log's merged cell function. */
    fun c(update: (Any?) -> Any?) = render { update(it) as LoadMoreRendering }
}
