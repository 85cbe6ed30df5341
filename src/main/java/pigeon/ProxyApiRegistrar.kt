package pigeon

/** The web view's Pigeon proxy-API registrar, as the merged base player names it. */
typealias ProxyApiRegistrar = webview.WebViewRegistrar
