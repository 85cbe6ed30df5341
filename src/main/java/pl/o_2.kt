package pl

/**
 * The message log's default two-argument callbacks: its adapter's delegates start with these, which do nothing until
 * the log sets its own ([kind] tells them apart).
 */
class o_2 private constructor(val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) = Unit

    companion object {
        @JvmField val a = o_2(0)
        @JvmField val b = o_2(1)
    }
}
