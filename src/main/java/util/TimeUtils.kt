package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Conversions between dates and the SDK's time values. */
object TimeUtils {
    /** The date's milliseconds since the epoch. */
    @JvmStatic
    fun toMillis(date: Date): Long = date.time

    /** ISO 8601 in UTC with milliseconds, as analytics events report the client's time. */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
