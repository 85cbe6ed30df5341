package app.conversation.state

/** The kit's results under the short names the merged GuideArticleCoroutine uses (a success's value is its `a`). */
typealias k0_2 = ConversationKitResult<Any?>

typealias j0_2 = ConversationKitResult.Success

typealias i0_2 = ConversationKitResult.Failure
