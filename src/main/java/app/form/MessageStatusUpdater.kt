/*
 * Builds failed-message state for a field, with the mode fixed at construction. Mode 0 wraps an
 * item state in a MessageState. Any other mode returns a MessageItemState carrying label, the
 * field style's buildNumber as error and border colour, and INBOUND_FAILED.
 */
package app.form

import receipt.MessageItemState
import receipt.MessageState
import receipt.MessageStateBuilder
import receipt.ReceiptPosition

class MessageStatusUpdater(
    private val label: String,
    private val presenter: FieldItem,
    private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val builder = MessageStateBuilder()
                val stateUpdate = MessageStatusUpdater(label, presenter, 1)
                // Delegates to a mode 1 instance; the passed builder.state is ignored because that
                // branch never reads its argument.
                builder.state = stateUpdate(builder.state) as MessageItemState
                MessageState(builder)
            }
            else -> {
                MessageItemState()
                    .copy(label = label)
                    .copy(errorColor = presenter.holder.textStyle.buildNumber)
                    .copy(borderColor = presenter.holder.textStyle.buildNumber)
                    .copy(messageReceiptPosition = ReceiptPosition.INBOUND_FAILED)
            }
        }
    }
}
