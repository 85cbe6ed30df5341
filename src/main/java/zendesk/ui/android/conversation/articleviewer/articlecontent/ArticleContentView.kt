package zendesk.ui.android.conversation.articleviewer.articlecontent

import app.dispatch.ThunkDispatcher
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import articles.ResultHolderState
import zendesk.ui.android.common.retryerror.RetryErrorView

/**
 * An article's content in a web view (a [app.webview.ScrollWebView]). When a page finishes, it shows it and tells the
 * rendering ([Q] c) if the article's html [T] is set, else shows the error and reports FAILED (Q b).
 */
class ArticleContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The error text's colour (b). */
    class State(@JvmField val b: Int = Color.DKGRAY)

    /** b hears how loading ended, c that the content shows, e the colours. */
    class Rendering(
        @JvmField val b: (ResultHolderState) -> Unit = {},
        @JvmField val c: () -> Unit = {},
        @JvmField val e: State = State(),
    )

    @JvmField
    var Q = Rendering()

    /** The article's html, once given. */
    @JvmField
    var T: String? = null

    /** What a link tapped in the article does; true when it is handled here, not loaded in place. */
    var shouldOverrideUrl: (String) -> Boolean = { false }

    val webView: WebView = app.webview.ScrollWebView(context, null, 0, 0)
    val errorView = RetryErrorView(context)

    init {
        addView(webView)
        addView(errorView)
        errorView.visibility = View.GONE
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: android.webkit.WebResourceRequest) = shouldOverrideUrl(request.url.toString())

            override fun onPageFinished(view: WebView?, url: String?) {
                ThunkDispatcher(this@ArticleContentView, 22).invoke()
            }
        }
    }

    /** Shows [html] as the article. */
    fun load(html: String) {
        T = html
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /** Shows the content. */
    fun n() {
        webView.visibility = View.VISIBLE
        errorView.visibility = View.GONE
    }

    /** Shows the error. */
    fun m() {
        webView.visibility = View.GONE
        errorView.visibility = View.VISIBLE
    }
}
