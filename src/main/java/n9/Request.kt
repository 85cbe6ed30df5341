package n9

/** Article URLs as the help-centre kit keys them. */
object Request {
    /** [url] without its query and fragment, so the links to one article name one page. */
    fun normalize(url: String): String = url.substringBefore('#').substringBefore('?')
}
