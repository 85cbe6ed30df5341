package items

/** The message log's items under the names the screen lambdas import: a message cell's item, and quick replies' content. */
typealias MessageItem = lm.MessageItem
typealias MessageLogItem = lm.MessageItem
typealias QuickReplyItem = app.messages.QuickReplyContent
