package screens

/** The SDK's open screens, last opened last. */
object ScreenRegistry {
    val openScreens = mutableListOf<Any>()
}
