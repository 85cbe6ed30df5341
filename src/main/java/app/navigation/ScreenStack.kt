package app.navigation

/** A screen shown over others, which can be closed. */
interface Screen {
    fun close()
}

/** What runs before the top screen closes. */
typealias ScreenCallback = () -> Any?

/** The screens shown one over another, the top one last. */
class ScreenStack(val screens: MutableList<Screen> = ArrayList()) {
    fun isOpen() = screens.isNotEmpty()

    companion object {
        @JvmStatic
        fun close(screen: Screen) = screen.close()
    }
}
