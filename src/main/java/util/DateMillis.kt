package util

import java.util.Date

/** The date's milliseconds since the epoch ([TimeUtils.toMillis]) as the extension callers use. */
fun Date.toMillis(): Long = TimeUtils.toMillis(this)
