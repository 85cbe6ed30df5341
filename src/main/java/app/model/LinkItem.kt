package app.model

/** A message's link action under the name the quick-reply mapping uses. */
typealias LinkItem = LinkAction
