package rk

/** An SDK store update of a conversation (androidx.lifecycle.k0_2 case 14): its key and two values. */
data class a_2(val key: Any?, val first: String, val second: String)
