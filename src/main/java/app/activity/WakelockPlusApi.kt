package app.activity

/** The wakelock_plus Pigeon API the Dart side calls: keep the screen on or not, and ask which. */
interface WakelockPlusApi {
    fun toggle(msg: ToggleMessage)

    fun isEnabled(): IsEnabledMessage
}

/** Argument of `toggle`: on the wire, a list [enable]. */
data class ToggleMessage(val enable: Boolean? = null) {
    fun toList(): List<Any?> = listOf(enable)

    companion object {
        fun fromList(list: List<Any?>): ToggleMessage = ToggleMessage(list[0] as Boolean?)
    }
}

/** Reply of `isEnabled`: on the wire, a list [enabled]. */
data class IsEnabledMessage(val enabled: Boolean? = null) {
    fun toList(): List<Any?> = listOf(enabled)

    companion object {
        fun fromList(list: List<Any?>): IsEnabledMessage = IsEnabledMessage(list[0] as Boolean?)
    }
}
