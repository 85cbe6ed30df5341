package ao

/** A store action on a message id (androidx.lifecycle.k0_2 case 24), kind 2. */
data class p_2(val id: Any?, val kind: Int)

/** The message log's copy callback: a cell's text to copy. */
typealias o_2 = (String) -> Unit
