package util

import java.util.Date

/** Conversions between dates and the SDK's time values. */
object TimeUtils {
    /** The date's milliseconds since the epoch. */
    @JvmStatic
    fun toMillis(date: Date): Long = date.time
}
