// Stands in for OkHttp's MediaType parsing under its short name: hands on to the served one.
package app.converter

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypeFactory {
    fun parse(value: String): MediaType = value.toMediaType()
}
