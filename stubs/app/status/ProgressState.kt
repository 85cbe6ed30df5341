// Stand-in for the progress state the merged ConversationRepository's int constructor (variant 5) keeps; nothing reads it.
// Library: not named by the first commit; no use of it tells which library it is.
package app.status

enum class ProgressPhase { IDLE }

class ProgressState(
    val phase: ProgressPhase, val a: Int, val b: Int, val c: Int, val d: Int, val e: Int, val f: Int, val g: Int,
    val first: String, val second: String, val third: String, val flag: Boolean,
)
