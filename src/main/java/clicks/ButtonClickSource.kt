package clicks

/** Tells its listener which button was clicked. */
class ButtonClickSource(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onClick(buttonId: String)
    }
}
