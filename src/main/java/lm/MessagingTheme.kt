package lm

/**
 * The colours the messaging screens draw with, as ARGB ints. DEFAULT is used until the
 * integration's settings bring the brand colours.
 */
data class MessagingTheme(
    val primaryColor: Int,
    val onPrimaryColor: Int,
    val messageColor: Int,
    val onMessageColor: Int,
    val actionColor: Int,
    val onActionColor: Int,
    val inboundMessageColor: Int,
    val backgroundColor: Int,
    val onBackgroundColor: Int,
    val surfaceColor: Int,
    val onSurfaceColor: Int,
    val successColor: Int,
    val onSuccessColor: Int,
    val dangerColor: Int,
    val iconColor: Int = 0xFF68737D.toInt(),
    val disabledColor: Int = 0xFFC2C8CC.toInt(),
) {
    /** The colours under the names the screens' renderings read: the retry error's label, the alert's text and action, a button and its text. */
    val retryLabelColor get() = onBackgroundColor
    val alertMessageColor get() = onBackgroundColor
    val alertActionColor get() = actionColor
    val buttonColor get() = actionColor
    val buttonTextColor get() = onActionColor

    companion object {
        @JvmField
        val DEFAULT = MessagingTheme(
            primaryColor = 0xFF17494D.toInt(),
            onPrimaryColor = 0xFFFFFFFF.toInt(),
            messageColor = 0xFF17494D.toInt(),
            onMessageColor = 0xFFFFFFFF.toInt(),
            actionColor = 0xFF17494D.toInt(),
            onActionColor = 0xFFFFFFFF.toInt(),
            inboundMessageColor = 0xFFF4F6F8.toInt(),
            backgroundColor = 0xFFFFFFFF.toInt(),
            onBackgroundColor = 0xFF2F3941.toInt(),
            surfaceColor = 0xFFFFFFFF.toInt(),
            onSurfaceColor = 0xFF2F3941.toInt(),
            successColor = 0xFF037F52.toInt(),
            onSuccessColor = 0xFFFFFFFF.toInt(),
            dangerColor = 0xFFCC3340.toInt(),
        )

        /** [DEFAULT] under its shrunk name. */
        @JvmField
        val A = DEFAULT
    }
}

/** The shrunk name of [MessagingTheme]. */
typealias q_2 = MessagingTheme
