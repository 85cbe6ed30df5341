package links

/** How the message log opens a link; only the default is named in the sources. */
enum class UrlHandler { DEFAULT }
