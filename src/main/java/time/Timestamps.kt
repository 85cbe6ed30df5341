package time

import util.TimeUtils
import java.util.Date

/** The date as the ISO 8601 UTC time that events carry. */
fun Date.toTimestamp(): String = synchronized(TimeUtils.dateFormat) { TimeUtils.dateFormat.format(this) }
