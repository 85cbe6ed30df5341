// Stand-in for the state the merged ConversationRepository's int constructor (default set) keeps; nothing reads it.
// Library: not named by the first commit; no use of it tells which library it is.
package app.conversation2

class ViewState
