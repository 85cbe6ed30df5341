package app.styles

import java.util.Date
import util.TimeUtils

/** The date as milliseconds since the epoch, as the host's events carry it. */
fun Date.toEpochMillis(): Long = TimeUtils.toMillis(this)
