package messaging.bubbles

/**
 * A message bubble's outline: which side it is on and where it sits in a run of messages from one
 * author (alone, first, middle, last), which decides the rounded corners.
 */
enum class BubbleShape {
    INBOUND_SINGLE,
    INBOUND_TOP,
    INBOUND_MIDDLE,
    INBOUND_BOTTOM,
    OUTBOUND_SINGLE,
    OUTBOUND_TOP,
    OUTBOUND_MIDDLE,
    OUTBOUND_BOTTOM,
}
