// Stand-in for AndroidX WindowInsetsCompat: the top inset and whether the insets were consumed.
package p3

class WindowInsets(private val top: Int, consumed: Boolean) {
    @JvmField
    val impl = Impl(consumed)

    fun topInset(): Int = top

    class Impl(private val consumed: Boolean) {
        fun isConsumed(): Boolean = consumed
    }

    override fun equals(other: Any?): Boolean =
        other is WindowInsets && other.top == top && other.impl.isConsumed() == impl.isConsumed()

    override fun hashCode(): Int = top * 31 + if (impl.isConsumed()) 1 else 0
}
