// Stand-in for the state the merged ConversationRepository's int constructor (default set) keeps; nothing reads it.
package app.conversation2

class ViewState
