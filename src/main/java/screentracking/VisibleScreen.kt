package screentracking

/** A messaging screen on display: the conversations list, or a conversation's screen ([messaging.VisibleScreen]). */
interface VisibleScreen {
    object CONVERSATIONS_LIST : VisibleScreen
}
