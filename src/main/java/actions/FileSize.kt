package actions

/** The size a web view action's page opens in, by the name the screens give it. */
typealias FileSize = app.velvelor.FileSize
