package hh

/** Told of the article page the help-centre kit loaded for the article web view: its URL and HTML. */
fun interface WebViewListener {
    fun onArticleLoaded(url: String, html: String)
}
