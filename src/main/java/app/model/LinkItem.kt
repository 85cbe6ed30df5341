package app.model

/** A message's quick reply under the name the quick-reply callback and mapping use. */
typealias LinkItem = ReplyAction
