package messaging.screen

/** Where the link the user tapped came from; the screen opens it accordingly. */
enum class UrlSource {
    TEXT, IMAGE, FILE, CAROUSEL, WEBVIEW_MESSAGE_ACTION;

    companion object {
        /** The source named [name], none for an unknown name. */
        fun parse(name: String): UrlSource? = entries.firstOrNull { it.name == name }
    }
}
