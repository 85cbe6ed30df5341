package callbacks

/** A callback of a call to Dart whose answer nobody waits for: it takes the result and does nothing. */
class ReplyCallback(@JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}
