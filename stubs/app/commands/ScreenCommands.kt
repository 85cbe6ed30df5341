// Stand-in for a provider that the merged ConversationRepository's int constructor puts in its slots (kind [kind]); nothing reads it.
package app.commands

class ScreenCommands(val kind: Int)
