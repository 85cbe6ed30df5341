// Stand-in for a string-building helper that the app's shrinker outlined under this short name (plain concatenation).
package com.google.android.gms.measurement.internal

object a_2 {
    @JvmStatic
    fun i(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e
}
