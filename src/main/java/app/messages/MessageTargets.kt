package app.messages

import app.model.LinkItem
import app.model.Message

/** A link whose address a tap opens. */
class UrlTarget(val url: String)

/** The message log's load-more entry, as its rendering mapping names it. */
typealias LoadMoreTarget = messaging.StatusHolder

/** A message's quick replies. */
class QuickReplyContent(val items: List<LinkItem>)

/** A text message whose content a sent text goes with. */
class TextMessageTarget(val message: Message)
