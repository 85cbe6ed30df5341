// Stand-in for Guava's Ascii under a short name; hands on to the served class.
package text

import com.google.common.base.Ascii

object AsciiStrings {
    @JvmStatic
    fun toUpperCase(value: String): String = Ascii.toUpperCase(value)
}
