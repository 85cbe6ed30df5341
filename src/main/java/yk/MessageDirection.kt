package yk

/**
 * Which side a message comes from: INBOUND from the agent or a bot, OUTBOUND from the user. The
 * order matters: callers align by ordinal (0 start, 1 end).
 */
enum class MessageDirection {
    INBOUND,
    OUTBOUND,
}

/** The shrunk name of [MessageDirection]. */
typealias f_2 = MessageDirection

/** An event's origin (its value d) and target, as androidx.lifecycle.k0_2's screen bodies pass them. */
class e_2(@JvmField val d: Any?)

class i_2
