// Stand-in for a header-name helper: names are compared case-insensitively, so they are lower-cased.
package z5

import java.util.Locale

object HeaderNames {
    @JvmStatic
    fun normalize(name: String): String = name.lowercase(Locale.ROOT)
}
