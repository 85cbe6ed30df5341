/*
 * Rebuilds one form field. It takes the field at fieldIndex from the callbacks' field list, not
 * the argument, and returns a rewired copy. Text, email and select fields pass through a fixed
 * chain of data-class copies: form-wide colors, state, focus and render callbacks, any focus-event
 * text, and, for select fields, selection and check-mark actions. Any other kind comes back
 * unchanged. Each step copies the previous result, so later steps keep earlier changes.
 */
package app.form

import app.dispatch.CallbackDispatcher
import handlers.KindedHandler
import util.ThunkAdapter

class FieldChangeHandler(
    private val holder: FormHolder,
    private val fieldIndex: Int,
    private val focusEvent: FocusEvent?,
    private val selectFieldIndex: Int,
    private val onlySelected: Boolean,
    private val rc: Int,
) : (FieldHolder) -> FieldHolder {
    override fun invoke(current: FieldHolder): FieldHolder {
        val form = holder
        val cb = form.callbacks
        val existingValues = form.values
        var updatedField = cb.fields[fieldIndex]
        val onFocusEvent = form.callbacks.onFocusEvent
        val formType = form.callbacks.formTag

        // This runs before any copy and only for a text field whose text is non-null and
        // non-empty. Null or "" fires nothing, while "a" fires onFocusEvent with
        // FocusEvent(fieldIndex, "a") and the form tag. Email and select fields never fire here.
        if (updatedField is TextField) {
            val state = updatedField.state
            state.text.let {
                if (it.isNullOrEmpty().not()) {
                    onFocusEvent(FocusEvent(fieldIndex, state.text), formType)
                }
            }
        }

        // the form-wide colors are applied to every field
        val commonState = form.callbacks.formState
        // These are read once and reused for each kind below, so all three kinds get identical
        // colors.
        val onErrorColor = commonState.onErrorColor
        val fieldBorderColor = commonState.fieldBorderColor
        val focusedFieldBorderColor = commonState.focusedFieldBorderColor
        val fieldBackgroundColor = commonState.fieldBackgroundColor
        val inputTextColor = commonState.inputTextColor
        val labelTextColor = commonState.labelTextColor

        // Each when has a branch for every FieldHolder kind; a new kind needs a branch in every block.
        updatedField = when (updatedField) {
            is TextField -> updatedField.copy(
                state = updatedField.state.copy(
                    onErrorColor = onErrorColor,
                    borderColor = fieldBorderColor,
                    focusedBorderColor = focusedFieldBorderColor,
                    inputTextColor = inputTextColor,
                    labelTextColor = labelTextColor,
                    inputFieldBackgroundColor = fieldBackgroundColor
                )
            )

            is EmailField -> updatedField.copy(
                state = updatedField.state.copy(
                    onErrorColor = onErrorColor,
                    borderColor = fieldBorderColor,
                    focusedBorderColor = focusedFieldBorderColor,
                    inputTextColor = inputTextColor,
                    labelTextColor = labelTextColor,
                    inputFieldBackgroundColor = fieldBackgroundColor
                )
            )

            is SelectField -> updatedField.copy(
                state = updatedField.state.copy(
                    onErrorColor = onErrorColor,
                    borderColor = fieldBorderColor,
                    focusedBorderColor = focusedFieldBorderColor,
                    inputTextColor = inputTextColor,
                    labelTextColor = labelTextColor,
                    inputFieldBackgroundColor = fieldBackgroundColor
                )
            )
            else -> updatedField
        }

        val onFieldFocusChange = form.callbacks.onFocusEvent
        val pType = form.callbacks.formTag

        // Each kind's FieldUpdateAction wraps a mode-0 ListItemSetter for fieldIndex, which stores
        // a value at that index and then reports the whole list through onValuesChanged. The last
        // argument is 0 for text, 1 for email and 2 for select.
        updatedField = when (updatedField) {
            is TextField -> updatedField.copy(
                onStateChanged = FieldUpdateAction(
                    ListItemSetter(form, fieldIndex, 0),
                    updatedField,
                    onFieldFocusChange,
                    fieldIndex,
                    pType,
                    0
                )
            )

            is EmailField -> updatedField.copy(onStateChanged = FieldUpdateAction(
                ListItemSetter(form, fieldIndex, 0),
                updatedField,
                onFieldFocusChange,
                fieldIndex,
                pType,
                1
            ))

            is SelectField -> updatedField.copy(onStateChanged = FieldUpdateAction(
                ListItemSetter(form, fieldIndex, 0),
                updatedField,
                onFieldFocusChange,
                fieldIndex,
                pType,
                2
            ))
            else -> updatedField
        }

        // Mode 1 targets selectFieldIndex: it refreshes form.items at that index and does nothing
        // when the index is out of range. Only select fields get it, through onSelected.
        val selectionSetter = ListItemSetter(form, selectFieldIndex, 1)

        updatedField = when (updatedField) {
            is TextField -> updatedField
            is EmailField -> updatedField
            is SelectField -> updatedField.copy(
                onSelected = CallbackDispatcher(12, selectionSetter, updatedField)
            )
            else -> updatedField
        }

        val onRenderField = form.callbacks.onRender

        // The render callback replaces each kind's focus-change callback, with kinds 2, 3 and 4
        // for text, email and select.
        updatedField = when (updatedField) {
            is TextField -> updatedField.copy(onFieldFocusChanged = KindedHandler(
                onRenderField, 2
            ))

            is EmailField -> updatedField.copy(onFieldFocusChanged = KindedHandler(
                onRenderField, 3
            ))

            is SelectField -> updatedField.copy(onFieldFocusChanged = KindedHandler(
                onRenderField, 4
            ))
            else -> updatedField
        }

        val event = focusEvent

        // the text carried by the focus event is applied and its normalized value stored
        if (event != null) {
            // A null text skips this step. Text fields take the text as state.text and email
            // fields as state.value. The normalized result is written straight into form.values at
            // fieldIndex, without calling onValuesChanged.
            event.text?.let {
                updatedField = when (updatedField) {
                    is TextField -> updatedField.copy(
                        state = updatedField.state.copy(text = it)
                    ).also { fl ->
                        existingValues[fieldIndex] = fl.normalize(fl.state)
                    }

                    is EmailField -> updatedField.copy(
                        state = updatedField.state.copy(value = it)
                    ).also { fl ->
                        existingValues[fieldIndex] = fl.normalize(fl.state)
                    }

                    is SelectField -> {
                        // Only options whose value equals the event text are kept. Options "a" and
                        // "b" with text "b" leave one option, and no match leaves an empty list.
                        val newList = updatedField.state.options.filter { it.value == event.text }
                        updatedField.copy(
                            state = updatedField.state.copy(options = newList)
                        ).also { fl ->
                            existingValues[fieldIndex] = fl.normalize(fl.state)
                        }
                    }
                    else -> updatedField
                }
            }
        }

        // This is built for every kind but attached only to select fields, wrapped in
        // ThunkAdapter.
        val checkMarkPressed = ClearAndSelectAction(onlySelected, holder, fieldIndex, selectFieldIndex, rc)

        updatedField = when (updatedField) {
            is TextField -> updatedField
            is EmailField -> updatedField
            is SelectField -> updatedField.copy(
                onCheckMarkPressed = ThunkAdapter(checkMarkPressed, 4)
            )
            else -> updatedField
        }

        return updatedField
    }
}
