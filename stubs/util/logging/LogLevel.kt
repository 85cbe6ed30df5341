// Stand-in for a version value (major.minor.patch with an optional suffix) that MessagingHelpers.parseVersion (one of the
// merged class's library bodies) makes; no other use in the first commit tells which library's class it is.
package util.logging

data class LogLevel(val major: Int, val minor: Int, val patch: Int, val suffix: String)
