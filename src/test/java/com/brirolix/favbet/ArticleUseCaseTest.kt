package com.brirolix.favbet

import app.guide.ArticleUseCase
import kotlinx.coroutines.runBlocking
import messagingserver.MessagingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import x9.MessageLogEntryMapper

/** The Help Center article fetch and link check against the messaging server stand-in's help centre. */
class ArticleUseCaseTest {
    private val server = MessagingServer().start()
    private val useCase = ArticleUseCase(MessageLogEntryMapper(server.baseUrl))

    @After
    fun stop() = server.close()

    @Test
    fun fetchesTheArticleOnceAndKnowsItsLinks() = runBlocking {
        server.addArticle(7, "Bets", "<p>How to bet</p>", "rules.pdf")
        val url = "${server.baseUrl}hc/en-us/articles/7-bets?utm=1#top"
        val pages = mutableListOf<String>()
        val attachments = useCase.fetchArticle(7, { page, html -> pages.add("$page ${html.contains("How to bet")}") }, url).getOrThrow()
        assertEquals(listOf("rules.pdf"), attachments.map { it.title })
        server.addArticle(7, "Bets", "<p>Changed</p>")
        useCase.fetchArticle(7, { page, html -> pages.add("$page ${html.contains("How to bet")}") }, url)
        assertEquals(List(2) { "${server.baseUrl}hc/en-us/articles/7-bets true" }, pages)
        assertTrue(useCase.fetchArticleRemote(8, { _, _ -> }, "${server.baseUrl}hc/en-us/articles/8").isFailure)

        assertTrue(useCase.canOpenUrl(url))
        assertFalse(useCase.isHelpCenterArticle("http://example.org/hc/en-us/articles/7"))
        assertFalse(useCase.isHelpCenterArticle("${server.baseUrl}hc/en-us/about"))
        assertFalse(useCase.isHelpCenterArticle("not a url"))
    }
}
