package app.quickreply.model

/** A list of quick replies' state as the params builder presets it (two counts and the items); the sources read none of it. */
data class QuickReplyListState(val first: Int, val second: Int, val items: List<Any?>)
