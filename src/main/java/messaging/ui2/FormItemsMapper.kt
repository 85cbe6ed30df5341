/*
 * Builds the form UI model from colour values, submission flags, payloads and callbacks, acting as
 * a function from one FormCallbacks to a new one. Each invoke packs the colours and the two flags
 * into a FormState, converts every payload into a text, email or select field, and wraps both with
 * the stored callbacks, metadata and tag. The incoming FormCallbacks argument is never read, so
 * the result depends only on the constructor values.
 */
package messaging.ui2

import app.conversations.ActionLambda
import app.form.EmailField
import app.form.EmailFieldState
import app.form.FormCallbacks
import app.form.FormOption
import app.form.FormState
import app.form.SelectField
import app.form.SelectFieldState
import app.form.TextField
import app.form.TextFieldConfig
import app.model.ActionPayload
import app.model.Email as EmailPayload
import app.model.SelectField as SelectPayload
import app.model.TextField as TextPayload

/**
 * Each invoke rebuilds the state and every field from the stored values, so two calls give equal
 * but separate objects and nothing carries over between them.
 */
class FormItemsMapper(
    private val colorCode: Int,
    private val colorAccent: Int,
    private val colorError: Int,
    private val colorDivider: Int,
    private val colorSurface: Int,
    private val colorOnPrimary: Int,
    private val colorOnSurface: Int,
    private val colorOnSurfaceLow: Int,
    private val colorBackground: Int,
    private val isSubmitting: Boolean,
    private val hasSubmitError: Boolean,
    private val formItems: List<ActionPayload>,
    private val titleColor: (Any?) -> Unit,
    private val descriptionColor: (Any?) -> Unit,
    private val footerColor: (Any?, Any?) -> Unit,
    private val metadata: Map<String, Any?>,
    private val iconColor: String,
    private val dividerColor: Int
) : Function1<FormCallbacks, FormCallbacks> {

    /**
     * An unrecognised payload subtype makes error throw IllegalStateException, so the whole
     * mapping fails instead of skipping that one field.
     */
    override fun invoke(form: FormCallbacks): FormCallbacks {
        // The eleven values go to FormState by position, so reordering either parameter list
        // silently swaps colours or flags.
        val state = FormState(
            colorCode,
            colorAccent,
            colorError,
            colorDivider,
            colorSurface,
            colorOnPrimary,
            colorOnSurface,
            colorOnSurfaceLow,
            colorBackground,
            isSubmitting,
            hasSubmitError
        )

        // One field per payload, in the same order; an empty list gives a form with no fields. The
        // requester name text field gets a different keyboard type from every other text field.
        // Options and selections are rebuilt alike, each tagged with dividerColor. Each field's value
        // is its payload with what the user entered (ActionLambda kinds 16 text, 17 email, 18 select,
        // whose chosen options keep the options' order).
        val converted = formItems.map { old ->
            when (old) {
                is TextPayload -> TextField(
                    TextFieldConfig(
                        text = old.text,
                        minLength = old.minSize,
                        maxLength = old.maxSize,
                        placeholder = old.placeholder,
                        label = old.label
                    ),
                    ActionLambda(old, 16),
                    if (old.name == "dataCapture.systemField.requester.name") 532481 else 16385,
                    0
                )
                is EmailPayload -> EmailField(
                    state = EmailFieldState(
                        value = old.email,
                        placeholder = old.placeholder,
                        label = old.label
                    ),
                    onStateChanged = {},
                    onEmailChanged = {},
                    normalize = ActionLambda(old, 17),
                    onFieldFocusChanged = {},
                    inputType = 33
                )
                is SelectPayload -> SelectField(
                    state = SelectFieldState(
                        items = old.options.map { opt ->
                            FormOption(opt.text, opt.value, dividerColor)
                        },
                        options = old.selected.map { opt ->
                            FormOption(opt.text, opt.value, dividerColor)
                        },
                        placeholder = old.placeholder,
                        label = old.label
                    ),
                    onStateChanged = {},
                    onSelected = {},
                    normalize = ActionLambda(old, 18),
                    onFieldFocusChanged = {},
                    onCheckMarkPressed = {},
                    inputType = 1
                )
                else -> error("Unknown form field $old")
            }
        }

        // titleColor, descriptionColor and footerColor are handed on unchanged as the submit,
        // values-changed and focus handlers, and iconColor becomes the form tag; none of them is
        // called here.
        return FormCallbacks(
            formState = state,
            fields = converted,
            onSubmit = titleColor,
            onValuesChanged = descriptionColor,
            onFocusEvent = footerColor,
            metadata = metadata,
            formTag = iconColor
        )
    }
}
