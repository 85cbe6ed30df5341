package messaging.ui2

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
import app.model.EmailPayload
import app.model.SelectPayload
import app.model.TextPayload

/**
 * Builds a complete FormCallbacks from colors, submit flags and payloads, creating new state and
 * fields on every call.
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

    override fun invoke(form: FormCallbacks): FormCallbacks {
        // Submitting and error flags pass straight into the state, so the form reflects them only
        // when this mapper is rebuilt with new values.
        val state = FormState(
            colorPrimary = colorCode,
            colorPrimaryDark = colorAccent,
            colorAccent = colorError,
            textColorPrimary = colorDivider,
            textColorSecondary = colorSurface,
            textColorOnPrimary = colorOnPrimary,
            colorBackground = colorOnSurface,
            colorError = colorOnSurfaceLow,
            colorSurface = colorBackground,
            isSubmitting = isSubmitting,
            hasSubmitError = hasSubmitError
        )

        // One field per payload, in the same order; an empty list gives a form with no fields. The
        // requester name text field gets a different keyboard type from every other text field.
        // Options and selections are rebuilt alike, each tagged with dividerColor.
        val converted = formItems.map { old ->
            when (old) {
                is TextPayload -> TextField(
                    config = TextFieldConfig(
                        value = old.text,
                        minLength = old.minLength,
                        maxLength = old.maxLength,
                        placeholder = old.placeholder,
                        label = old.label
                    ),
                    onValueChange = { old },
                    keyboardType = if (old.name == "dataCapture.systemField.requester.name") 532481 else 16385
                )
                is EmailPayload -> EmailField(
                    state = EmailFieldState(
                        value = old.email,
                        placeholder = old.placeholder,
                        label = old.label
                    ),
                    onValueChange = {},
                    normalize = { it },
                    onFocusChanged = { old },
                    keyboardType = {}
                )
                is SelectPayload -> SelectField(
                    state = SelectFieldState(
                        items = old.options.map { opt ->
                            FormOption(opt.label, opt.value, dividerColor)
                        },
                        selected = old.selected.map { opt ->
                            FormOption(opt.label, opt.value, dividerColor)
                        },
                        placeholder = old.placeholder,
                        label = old.label
                    ),
                    onSelected = {},
                    normalize = { it },
                    onFocusChanged = { old },
                    placeCursorAtEnd = {},
                    onDismiss = {}
                )
            }
        }

        // The three callbacks, metadata and iconColor are forwarded unchanged, so the caller owns
        // all submit, cancel and input handling.
        return FormCallbacks(
            state = state,
            items = converted,
            onSubmit = titleColor,
            onCancel = descriptionColor,
            onInputChanged = footerColor,
            context = metadata,
            tag = iconColor
        )
    }
}
