/*
 * deepEquals recurses through containers, so a list of maps of arrays compares at every level. The
 * identity and null checks come first, so two nulls are equal and a single null never is.
 */
package utils

/** Structural equality of the values a plug-in's messages carry: arrays, lists and maps compare element by element. */
object EqualityUtils {
    @JvmStatic
    fun deepEquals(a: Any?, b: Any?): Boolean {
        if (a === b) return true
        if (a == null || b == null) return false
        return when {
            // Primitive arrays need contentEquals because their equals compares identity. Mixed
            // kinds, such as IntArray against LongArray, fall through to equals and compare
            // unequal.
            a is ByteArray && b is ByteArray -> a.contentEquals(b)
            a is IntArray && b is IntArray -> a.contentEquals(b)
            a is LongArray && b is LongArray -> a.contentEquals(b)
            a is DoubleArray && b is DoubleArray -> a.contentEquals(b)
            a is Array<*> && b is Array<*> -> a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { deepEquals(a[it], b[it]) }
            // Equal sizes plus every key of a found in b rules out extra keys in b. containsKey is
            // checked first so that a null value matches only a present key.
            a is Map<*, *> && b is Map<*, *> -> a.size == b.size && a.all { (k, v) -> b.containsKey(k) && deepEquals(v, b[k]) }
            else -> a == b
        }
    }
}
