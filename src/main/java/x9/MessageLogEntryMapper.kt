/*
 * Fetches help-centre data with OkHttp and decodes its JSON, ignoring unknown keys. fetchArticle
 * answers from an in-memory cache keyed by article id. On a miss it goes to fetchArticleRemote,
 * which downloads the page and its attachments, stores both and then notifies the listener.
 * runCatching turns every failure into a failed Result. fetchToken, fetchBatch and stream start
 * these suspend functions under a caller-supplied continuation.
 */
package x9

import app.article.attachment.ArticleAttachmentItem
import hh.WebViewListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import rest.model.AttachmentResponseDto
import rest.model.BrandDto
import rest.model.BrandsDto
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The help-centre kit's repository, on the help centre at [baseUrl]: its settings (the brand whose host its
 * articles live on) and its articles, whose page and attachments are kept once fetched.
 */
internal class MessageLogEntryMapper(private val baseUrl: String, private val client: OkHttpClient = OkHttpClient()) {
    private class Article(val url: String, val html: String, val attachments: List<ArticleAttachmentItem>)

    private val json = Json { ignoreUnknownKeys = true }
    private val articles = ConcurrentHashMap<Long, Article>()

    /**
     * An empty brands list makes first() throw, which yields a failed Result.
     */
    suspend fun getSettings(): Result<BrandDto> = runCatching { get("api/v2/brands.json", BrandsDto.serializer()).brands.first() }

    /** The article's attachments, its page told to [listener]; fetched once, then kept. */
    suspend fun fetchArticle(articleId: Long, listener: WebViewListener, articleUrl: String): Result<List<ArticleAttachmentItem>> {
        // On a cache hit, the listener gets the stored URL and HTML, even if the articleUrl passed
        // in differs.
        val article = articles[articleId] ?: return fetchArticleRemote(articleId, listener, articleUrl)
        listener.onArticleLoaded(article.url, article.html)
        return Result.success(article.attachments)
    }

    /**
     * The page is fetched before the attachments. If either fetch fails, nothing is cached and the
     * listener is not called.
     */
    suspend fun fetchArticleRemote(articleId: Long, listener: WebViewListener, articleUrl: String) = runCatching {
        val html = text(articleUrl)
        // A missing name falls back from the display name to the file name, then to "". Missing
        // type and URL become "", and a missing size becomes 0.
        val attachments = get("api/v2/help_center/articles/$articleId/attachments.json", AttachmentResponseDto.serializer())
            .articleAttachments.orEmpty()
            .map { ArticleAttachmentItem(it.id, it.displayFileName ?: it.fileName ?: "", it.contentType ?: "", it.size ?: 0, it.contentUrl ?: "") }
        // If two fetches of the same id overlap, both go to the network and the later write
        // replaces the earlier one.
        articles[articleId] = Article(articleUrl, html, attachments)
        listener.onArticleLoaded(articleUrl, html)
        attachments
    }

    /** getSettings, fetchArticle and fetchArticleRemote in the compiled forms the fetch continuations re-enter them by. */
    fun fetchToken(continuation: Continuation<Any?>): Any? =
        suspend { getSettings() }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Returns the result directly, or COROUTINE_SUSPENDED if the fetch suspends and later resumes
     * the continuation.
     */
    fun fetchBatch(articleId: Long, continuation: Continuation<Any?>, listener: WebViewListener?, articleUrl: String?): Any? =
        suspend { fetchArticle(articleId, listener!!, articleUrl!!) }.startCoroutineUninterceptedOrReturn(continuation)

    fun stream(articleId: Long, continuation: Continuation<Any?>, listener: WebViewListener?, articleUrl: String?): Any? =
        suspend { fetchArticleRemote(articleId, listener!!, articleUrl!!) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Trailing slashes on baseUrl are dropped and exactly one is added, so `help/` and `help` both
     * give `help/api/v2/brands.json`.
     */
    private suspend fun <T> get(path: String, deserializer: DeserializationStrategy<T>) =
        json.decodeFromString(deserializer, text(baseUrl.trimEnd('/') + "/" + path))

    /**
     * The blocking execute runs on the IO dispatcher, and use closes the response afterwards.
     */
    private suspend fun text(url: String) = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use {
            // A non-2xx status becomes an IOException naming the URL and code. The callers'
            // runCatching turns it into a failure.
            if (!it.isSuccessful) throw IOException("$url answered HTTP ${it.code}")
            it.body!!.string()
        }
    }
}
