package pl

/**
 * The task GuideArticleCoroutine case 25 launches in the conversation's view model scope when an article opens in the
 * in-app viewer (kind 8), with the view model and the sender of the message that linked it. What it tells the view
 * model is not in the sources: it does nothing.
 */
class i_2(private val viewModel: Any?, private val sender: Any?, private val completion: Any?, private val kind: Int) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(scope: Any?): Any? = Unit
}
