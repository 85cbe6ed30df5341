package app.model

/** A message's web view action under the name the merged dispatchers use. */
typealias TextItem = WebViewAction
