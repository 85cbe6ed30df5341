package bm

import app.model.FailedContent
import app.model.Message

/**
 * A text cell's gestures on the message of the log entry [a] ([kind]). Kind 7, a tap: a failed message goes to [b]
 * (the log resends it), any other is handed on to [c]. Kind 8, a long press: a failed message goes to [c], any other
 * opens the cell's menu through [b].
 */
class y_2(private val a: lm.j_2, private val b: Any?, private val c: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val failed = a.h.status is FailedContent
        when (kind) {
            7 -> if (failed) (b as (Message) -> Unit)(a.h) else (c as (() -> Unit)?)?.invoke()
            else -> if (failed) (c as (Message) -> Unit)(a.h) else (b as (Any?) -> Any?)(a)
        }
    }
}
