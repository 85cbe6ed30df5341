/*
 * Checks whether a URL is a help-center article on the host from the repository's settings, and
 * passes article fetches to the repository with the URL run through Request.normalize.
 */
package app.guide

import guidekit.GuideKit
import hh.WebViewListener
import java.net.MalformedURLException
import java.net.URL
import n9.Request
import x9.MessageLogEntryMapper

internal class ArticleUseCase(
    private val guideKitRepository: MessageLogEntryMapper
) : GuideKit {
    /**
     * canOpenUrl delegates straight to the check, so settings are fetched again on every call.
     */
    override suspend fun canOpenUrl(url: String) = isHelpCenterArticle(url)

    suspend fun fetchArticle(articleId: Long, webViewListener: WebViewListener, articleUrl: String) = guideKitRepository.fetchArticle(
        articleId,
        webViewListener,
        Request.normalize(articleUrl)
    )

    suspend fun isHelpCenterArticle(url: String): Boolean {
        val result = guideKitRepository.getSettings()

        // A failure to load settings makes the URL unopenable instead of raising an error.
        if (result.isFailure) {
            return false
        }

        val zendeskUrl = result.getOrThrow().hostMapping
        val parsedURL = try {
            URL(url)
        } catch (e: MalformedURLException) {
            return false
        }
        // The host must equal hostMapping or end with "." + hostMapping, so subdomains of hostMapping also pass.
        val domainValid = parsedURL.host == zendeskUrl || parsedURL.host.endsWith(".$zendeskUrl")

        // Example: the path /hc/en-us/articles/123-Title matches, but /hc/en-US/articles/123 does
        // not, because the locale segment allows only lowercase letters and hyphens.
        return domainValid && Regex("/hc/([a-z-]+)/articles/(\\d+)(?:[/-]?.*)?$").containsMatchIn(parsedURL.path)
    }

    suspend fun fetchArticleRemote(articleId: Long, webViewListener: WebViewListener, articleUrl: String) = guideKitRepository.fetchArticleRemote(
        articleId,
        webViewListener,
        Request.normalize(articleUrl)
    )
}
