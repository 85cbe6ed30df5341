// Stand-in for a library's version value (major.minor.patch with an optional suffix).
package util.logging

data class LogLevel(val major: Int, val minor: Int, val patch: Int, val suffix: String)
