package web

/**
 * A message action's button: [rendering] holds the action and what a tap does with it (ThunkDispatcher kind 18
 * picks: a link or other typed URL goes to onActionClicked, a web view URL opens in the web view, a text is sent).
 */
class WebViewHost(val rendering: Rendering) {
    class Action(
        val id: String,
        val label: String,
        val url: String? = null,
        val text: String? = null,
        val type: String? = null,
        val metadata: Map<String, Any?>? = null,
    )

    fun interface WebViewOpener {
        fun open(url: String, label: String, type: String, metadata: Map<String, Any?>?)
    }

    class Rendering(
        val action: Action,
        val onActionClicked: (String, String, Map<String, Any?>?) -> Unit = { _, _, _ -> },
        val webViewOpener: WebViewOpener = WebViewOpener { _, _, _, _ -> },
        val onTextClicked: (String, String) -> Unit = { _, _ -> },
    )
}
