// Stands in for OkHttp's media type pattern (type/subtype) under its short name.
package app.http

import java.util.regex.Pattern

object ContentType {
    @JvmField
    val TYPE_PATTERN: Pattern = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)")
}
