package yk

/** A web view action's content kind, as the message log's cells name it. */
typealias MessageAction = app.content.ContentType

/** The size a web view action's page opens in, as the message log's cells name it. */
typealias FileSize = app.velvelor.FileSize
