package time

import java.util.Date

/** Event times under the name the article viewer's click event uses. */
object TimeUtils {
    /** The date's milliseconds since the epoch. */
    fun now(date: Date): Long = util.TimeUtils.toMillis(date)
}
