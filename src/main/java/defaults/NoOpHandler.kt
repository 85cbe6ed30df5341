package defaults

/** A callback that does nothing, put where a real handler is wired in later; [kind] names the slot it fills. */
class NoOpHandler(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {}
}
