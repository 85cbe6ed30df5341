package messaging.screen

/** Where the link the user tapped came from; the screen opens it accordingly. */
enum class UrlSource { TEXT, IMAGE, FILE, CAROUSEL, WEBVIEW_MESSAGE_ACTION }
