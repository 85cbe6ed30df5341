package guidekit

/**
 * The help-centre kit the article screen reads pages through; the screen asks it whether a
 * link is one of its pages (else the link goes to the conversation as text).
 */
interface GuideKit {
    suspend fun canOpenUrl(url: String): Boolean
}
