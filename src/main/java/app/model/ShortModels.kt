package app.model

/** A message content made from an item's id and value (androidx.lifecycle.k0_2 case 24). */
data class t2_2(val id: Any?, val value: Any?)

// y3_2, the status whose message case 24 copies in place, is the failed status (LogNames.kt).
