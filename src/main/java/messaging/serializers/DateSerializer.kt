/*
 * Writes and reads dates as UTC text through one shared SimpleDateFormat, locked on each use
 * because that class keeps mutable state while formatting and parsing.
 */
package messaging.serializers

import proto.codec.d_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import qh.y0_2

internal object DateSerializer: mh.b_2<Date> {
    /**
     * The quoted 'Z' is literal text, so only the UTC zone set below makes the suffix true.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).also {
        it.timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor: y0_2 = n9.c_2.c("Date")

    override fun serialize(encoder: d_2, value: Date) {
        val dateString = synchronized(format) { format.format(value) }
        encoder.r(dateString)
    }

    override fun deserialize(decoder: ph.c_2): Date {
        val dateString = decoder.n()
        return synchronized(format) { format.parse(dateString) } ?: Date()
    }
}
