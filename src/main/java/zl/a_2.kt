package zl

/**
 * The message log's default one-argument callbacks: its adapter's delegates start with these, which do nothing until
 * the log sets its own ([kind] tells them apart).
 */
class a_2 private constructor(val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) = Unit

    companion object {
        @JvmField val a = a_2(0)
        @JvmField val b = a_2(1)
        @JvmField val c = a_2(2)
        @JvmField val d = a_2(3)
        @JvmField val e = a_2(4)
        @JvmField val f = a_2(5)
        @JvmField val h = a_2(7)
        @JvmField val i = a_2(8)
        @JvmField val j = a_2(9)
    }
}
