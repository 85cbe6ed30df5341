package web

import android.webkit.WebView

/** The views of a screen that shows a web page: its WebView. */
class WebViewBinding(val webView: WebView)

/** Holds a web screen's views; links followed in the page load into the same WebView. */
class WebViewHolder(val binding: WebViewBinding)
