package receipt

/** Where a receipt sits and how it looks: which side, and the sending/sent/failed phase. */
enum class ReceiptPosition {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
}

/**
 * A message receipt: its label (time or status), position, whether the status icon shows, the
 * label's colour (errorColor), the icon's colour (borderColor) and whether the icon animates (a
 * message still sending). A missing colour keeps the view's own.
 */
data class MessageItemState(
    val label: String = "",
    val messageReceiptPosition: ReceiptPosition = ReceiptPosition.INBOUND,
    val showIcon: Boolean = false,
    val errorColor: Int? = null,
    val borderColor: Int? = null,
    val isAnimated: Boolean = false,
) {
    /** The position, as the label's fade-in (`app.dispatch4.DispatchRunnable` kind 2) reads it. */
    val b: ReceiptPosition get() = messageReceiptPosition
}

/** A receipt view's rendering: its state, made through [MessageStateBuilder]. */
class MessageState(builder: MessageStateBuilder) {

    val state: MessageItemState = builder.state

    /** The state, as the label's fade-in (`app.dispatch4.DispatchRunnable` kind 2) reads it. */
    val a: MessageItemState get() = state

    constructor() : this(MessageStateBuilder())

    fun toBuilder(): MessageStateBuilder = MessageStateBuilder().also { it.state = state }
}

class MessageStateBuilder() {
    var state: MessageItemState = MessageItemState()

    /** The builder the message log's receipt renderer makes ([unused] tells nothing). */
    constructor(unused: Int) : this()

    /** [state] under its shrunk name. */
    var a: MessageItemState
        get() = state
        set(value) {
            state = value
        }

    /** The icon's colour. */
    fun a(color: Int) = apply { state = state.copy(borderColor = color) }

    /** The label's colour. */
    fun b(color: Int) = apply { state = state.copy(errorColor = color) }

    fun c(position: ReceiptPosition) = apply { state = state.copy(messageReceiptPosition = position) }

    /** Whether the icon pulses (a message still sending). */
    fun d(animated: Boolean) = apply { state = state.copy(isAnimated = animated) }

    fun state(update: (MessageItemState) -> MessageItemState): MessageStateBuilder =
        apply { state = update(state) }

    fun build(): MessageState = MessageState(this)
}
