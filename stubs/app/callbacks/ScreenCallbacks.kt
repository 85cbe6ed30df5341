// Stand-in for a provider that the merged ConversationRepository's int constructor puts in its slots (kind [kind]); nothing reads it.
// Library: not named by the first commit; no use of it tells which library it is.
package app.callbacks

class ScreenCallbacks(val kind: Int)
