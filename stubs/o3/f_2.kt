// Stand-in for AndroidX core's Preconditions under its short name; hands on to the served one.
package o3

import androidx.core.util.Preconditions

object f_2 {
    @JvmStatic
    fun a(expression: Boolean, message: String) = Preconditions.checkArgument(expression, message)

    @JvmStatic
    fun d(value: Int): Int = Preconditions.checkArgumentNonnegative(value)
}
