/*
 * Holds a text field's text, length bounds, placeholder, label and colour settings as a data
 * class. It exposes the colours and the label through the properties inherited from
 * MessagingHelpers. By default any length from 0 to Int.MAX_VALUE is allowed and every colour is
 * 0.
 */
package app.form

import androidx.annotation.ColorInt
import messaging.ui.MessagingHelpers

data class TextFieldConfig(
    val text: String? = null,
    val minLength: Int = 0,
    val maxLength: Int = Int.MAX_VALUE,
    val placeholder: String? = null,
    val label: String? = null,
    @ColorInt val onErrorColor: Int = 0,
    @ColorInt val borderColor: Int = 0,
    @ColorInt val focusedBorderColor: Int = 0,
    @ColorInt val inputTextColor: Int = 0,
    @ColorInt val labelTextColor: Int = 0,
    @ColorInt val inputFieldBackgroundColor: Int = 0,
) : MessagingHelpers() {

    /**
     * Each override returns one constructor value unchanged, mapping inherited names onto this
     * field's settings; buildNumber, for example, yields onErrorColor.
     */
    override val buildNumber: Int
        get() = onErrorColor

    override val minSdkLevel: Int
        get() = inputFieldBackgroundColor

    override val providerName: String?
        get() = label

    override val targetSdkLevel: Int
        get() = inputTextColor

    override val flags: Int
        get() = labelTextColor

    override val maxLevel: Int
        get() = borderColor

    override val status: Int
        get() = focusedBorderColor

    // Printed under the short name "Text".
    override fun toString(): String =
        "Text(text=$text, minLength=$minLength, maxLength=$maxLength, placeholder=$placeholder, label=$label, " +
            "onErrorColor=$onErrorColor, borderColor=$borderColor, focusedBorderColor=$focusedBorderColor, " +
            "inputTextColor=$inputTextColor, labelTextColor=$labelTextColor, " +
            "inputFieldBackgroundColor=$inputFieldBackgroundColor)"
}
