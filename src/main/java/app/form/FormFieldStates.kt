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
 * A field's label and colours, which the base's members read back, as [TextFieldConfig]'s do.
 */
abstract class FieldColors : MessagingHelpers() {
    abstract val label: String?
    abstract val onErrorColor: Int
    abstract val borderColor: Int
    abstract val focusedBorderColor: Int
    abstract val inputTextColor: Int
    abstract val labelTextColor: Int
    abstract val inputFieldBackgroundColor: Int

    override val buildNumber: Int get() = onErrorColor
    override val minSdkLevel: Int get() = inputFieldBackgroundColor
    override val providerName: String? get() = label
    override val targetSdkLevel: Int get() = inputTextColor
    override val flags: Int get() = labelTextColor
    override val maxLevel: Int get() = borderColor
    override val status: Int get() = focusedBorderColor
}

/**
 * The state of an email field: the typed [value], its placeholder and label, and the colours it is
 * drawn with.
 */
data class EmailFieldState(
    val value: String? = null,
    val placeholder: String? = null,
    override val label: String? = null,
    @ColorInt override val onErrorColor: Int = 0,
    @ColorInt override val borderColor: Int = 0,
    @ColorInt override val focusedBorderColor: Int = 0,
    @ColorInt override val inputTextColor: Int = 0,
    @ColorInt override val labelTextColor: Int = 0,
    @ColorInt override val inputFieldBackgroundColor: Int = 0,
) : FieldColors()

/**
 * The state of a select field: the options offered ([items]), the chosen ones ([options]), its
 * placeholder and label, and the colours it is drawn with.
 */
data class SelectFieldState(
    val items: List<FormOption> = emptyList(),
    val options: List<FormOption> = emptyList(),
    val placeholder: String? = null,
    override val label: String? = null,
    @ColorInt override val onErrorColor: Int = 0,
    @ColorInt override val borderColor: Int = 0,
    @ColorInt override val focusedBorderColor: Int = 0,
    @ColorInt override val inputTextColor: Int = 0,
    @ColorInt override val labelTextColor: Int = 0,
    @ColorInt override val inputFieldBackgroundColor: Int = 0,
) : FieldColors()
