package zendesk.ui.android.conversation.conversationextension

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.allwin.R
import app.header.HeaderAction
import config.Builder
import ui.conversation.extension.ContentState
import ui.conversation.extension.ConversationWebViewClient
import ui.conversation.extension.VelveLorConfig
import ui.conversation.extension.ButtonClickCallback
import ui.conversation.extension.ViewCallbacks
import ui.conversation.extension.WebSdkBridge
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderRendering
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView

/**
 * A conversation extension: a web page shown over the conversation, under a bar with a title, a
 * back button (while the page can go back, or when the state asks for it) and a close button. A
 * spinner shows while the page loads; a failed load shows a tap-to-retry text.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ConversationExtensionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var config: VelveLorConfig = Builder().build()
        private set

    /** A main-frame load failed since the last load began. */
    var hasLoadError = false

    /** The first page finished loading (cleared when a new page starts after a followed link). */
    var pageLoaded = false

    /** A link in the page was handed to the host instead of loading in place. */
    var urlOverridden = false

    private var loadedUrl: String? = null

    val header = ConversationExtensionHeaderView(context)
    val titleView: TextView get() = header.titleView
    val webView = WebView(context)
    val progressBar = ProgressBar(context)
    val retryText = TextView(context)

    init {
        orientation = VERTICAL
        val dp = resources.displayMetrics.density
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val content = FrameLayout(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = ConversationWebViewClient(this, 0)
        webView.addJavascriptInterface(WebSdkBridge(ButtonClickCallback(this, 0), ViewCallbacks(this, 0)), "WebSdkBridge")
        content.addView(webView, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        content.addView(progressBar, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        retryText.text = context.getString(R.string.zuia_guide_article_view_tap_to_retry_label)
        retryText.gravity = Gravity.CENTER
        retryText.setOnClickListener {
            hasLoadError = false
            config.onRetry()
        }
        content.addView(retryText, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        render { it }
    }

    /** Applies [update] to the current config and shows the result; a new address loads the page. */
    fun render(update: (VelveLorConfig) -> VelveLorConfig) {
        config = update(config)
        val state = config.state
        setBackgroundColor(state.backgroundColor)
        progressBar.indeterminateTintList = ColorStateList.valueOf(state.indicatorColor)
        retryText.setTextColor(state.textColor)
        progressBar.visibility = if (state.contentState == ContentState.LOADING) View.VISIBLE else View.GONE
        retryText.visibility = if (state.contentState == ContentState.FAILED) View.VISIBLE else View.GONE
        webView.visibility = if (state.contentState == ContentState.FAILED) View.INVISIBLE else View.VISIBLE
        if (state.userAgent.isNotEmpty()) webView.settings.userAgentString = state.userAgent
        if (state.url.isNotEmpty() && state.url != loadedUrl) {
            loadedUrl = state.url
            hasLoadError = false
            pageLoaded = false
            urlOverridden = false
            webView.loadUrl(state.url)
        }
        notifyUrlChanged()
    }

    /** The page's address changed: the back button shows while the page can go back. */
    fun notifyUrlChanged() {
        val state = config.state
        header.render {
            ConversationExtensionHeaderRendering(
                { action -> if (action == HeaderAction.CLOSE) config.onCloseRequest() else if (webView.canGoBack()) webView.goBack() else config.onBackPressed() },
                ConversationExtensionHeaderState(state.title, state.textColor, state.iconColor, state.backgroundColor, state.showBackButton || webView.canGoBack()),
            )
        }
    }
}
