package messages

/** A message's link action, under the name the messaging lambdas use. */
internal typealias MessageAction = app.model.Link

/** The sizes a web view page opens in. */
typealias FileSize = app.velvelor.FileSize
