package app.form

import androidx.annotation.ColorInt
import messaging.ui.MessagingHelpers

/** An option of a select field: its shown [label], the [value] sent, and the colour of the divider under it. */
data class FormOption(
    val label: String,
    val value: String,
    @ColorInt val dividerColor: Int = 0,
)

/**
 * The state of an email field: the typed [value], its placeholder and label, and the colours it is
 * drawn with. The base's members read back these colours, as [TextFieldConfig]'s do.
 */
data class EmailFieldState(
    val value: String? = null,
    val placeholder: String? = null,
    val label: String? = null,
    @ColorInt val onErrorColor: Int = 0,
    @ColorInt val borderColor: Int = 0,
    @ColorInt val focusedBorderColor: Int = 0,
    @ColorInt val inputTextColor: Int = 0,
    @ColorInt val labelTextColor: Int = 0,
    @ColorInt val inputFieldBackgroundColor: Int = 0,
) : MessagingHelpers() {
    override val buildNumber: Int get() = onErrorColor
    override val minSdkLevel: Int get() = inputFieldBackgroundColor
    override val providerName: String? get() = label
    override val targetSdkLevel: Int get() = inputTextColor
    override val flags: Int get() = labelTextColor
    override val maxLevel: Int get() = borderColor
    override val status: Int get() = focusedBorderColor
}

/**
 * The state of a select field: the options offered ([items]), the chosen ones ([options]), its
 * placeholder and label, and the colours it is drawn with.
 */
data class SelectFieldState(
    val items: List<FormOption> = emptyList(),
    val options: List<FormOption> = emptyList(),
    val placeholder: String? = null,
    val label: String? = null,
    @ColorInt val onErrorColor: Int = 0,
    @ColorInt val borderColor: Int = 0,
    @ColorInt val focusedBorderColor: Int = 0,
    @ColorInt val inputTextColor: Int = 0,
    @ColorInt val labelTextColor: Int = 0,
    @ColorInt val inputFieldBackgroundColor: Int = 0,
) : MessagingHelpers() {
    override val buildNumber: Int get() = onErrorColor
    override val minSdkLevel: Int get() = inputFieldBackgroundColor
    override val providerName: String? get() = label
    override val targetSdkLevel: Int get() = inputTextColor
    override val flags: Int get() = labelTextColor
    override val maxLevel: Int get() = borderColor
    override val status: Int get() = focusedBorderColor
}
