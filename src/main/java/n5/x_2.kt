// A string-building helper that the app's shrinker outlined under this short name.
package n5

object x_2 {
    /** A StringBuilder holding a + b + c + d + e. */
    @JvmStatic
    fun o(a: String, b: Int, c: String, d: Int, e: String): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)
}
