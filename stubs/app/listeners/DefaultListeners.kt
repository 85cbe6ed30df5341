// Stand-in for a provider that the merged ConversationRepository's int constructor puts in its slots (kind [kind]); nothing reads it.
package app.listeners

class DefaultListeners(val kind: Int)
