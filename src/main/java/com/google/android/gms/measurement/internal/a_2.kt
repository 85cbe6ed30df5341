// String-building and hashing helpers that the app's shrinker outlined under this short name.
package com.google.android.gms.measurement.internal

object a_2 {
    /** a + b + c + d + e. */
    @JvmStatic
    fun i(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e

    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun n(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()

    /** One step of a hash code: (hash + value's hash) * factor. */
    @JvmStatic
    fun z(value: Int, hash: Int, factor: Int): Int = (hash + Integer.hashCode(value)) * factor
}
