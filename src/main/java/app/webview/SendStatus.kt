package app.webview

/** Where loading a web page (the article viewer's) stands. */
enum class SendStatus { IDLE, LOADING, LOADED, FAILED }
