package app.form

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.allwin.R
import zendesk.ui.android.common.button.ButtonView

/**
 * The form view of a form message: its fields, shown one after another as each is accepted, and a button
 * that goes to the next field and, at the last, submits the values.
 */
class FormHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The field views, by field index. */
    @JvmField
    val fields = ArrayList<FieldItem>()

    @JvmField
    var callbacks = FormCallbacks()

    /** Each field's value as its field normalizes it, sent on submit. */
    val values: MutableList<Any?> = ArrayList()

    val items: List<FieldItem> get() = fields

    private val button = ButtonView(context)

    @JvmField
    val submitButton: View = button.button

    /** The index of the last field shown. */
    var selectedIndex = 0
        private set

    init {
        orientation = VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Applies [update] to the form's rendering and shows it. */
    fun render(update: (FormCallbacks) -> FormCallbacks) {
        callbacks = update(callbacks)
        val count = callbacks.fields.size
        val last = count - 1
        values.clear()
        callbacks.fields.mapTo(values) { it.value }
        while (fields.size > count) removeView(fields.removeAt(fields.size - 1))
        for (index in 0 until count) {
            val item = fields.getOrNull(index) ?: FieldItem(context, this, index).also {
                fields.add(it)
                addView(it, index)
            }
            item.bind(FieldChangeHandler(this, index, null, index + 1, true, last).invoke(callbacks.fields[index]), index == last)
        }
        val state = callbacks.formState
        setBackgroundColor(state.backgroundColor)
        button.render {
            it.toBuilder().onButtonClicked(::onButtonClicked).updateState { s ->
                s.copy(isLoading = state.pending, backgroundColor = state.colorAccent, textColor = state.onActionColor)
            }.build()
        }
        updateSelection(this, selectedIndex.coerceAtMost(last), last)
    }

    /** Whether every shown field holds a value the form accepts; the refused ones show why. */
    fun canAdvance(): Boolean = fields.take(selectedIndex + 1).map { it.validate() }.all { it }

    /** Shows [item] again, for its current value and focus. */
    fun refreshItem(item: FieldItem) = FieldItem.refreshAppearance(item)

    private fun onButtonClicked() {
        if (!canAdvance()) return
        val last = fields.size - 1
        if (selectedIndex < last) {
            FieldFocusAction(this, selectedIndex + 1, null, last).invoke()
        } else {
            fields.getOrNull(selectedIndex)?.clearFocus()
            callbacks.onSubmit(values.toList())
        }
    }

    companion object {
        /** Shows the fields up to [index]; the button submits once the last one ([end]) shows. */
        @JvmStatic
        fun updateSelection(form: FormHolder, index: Int, end: Int) {
            form.selectedIndex = index.coerceAtLeast(0)
            form.fields.forEachIndexed { i, item -> item.visibility = if (i <= form.selectedIndex) View.VISIBLE else View.GONE }
            val label = if (form.selectedIndex >= end) R.string.zuia_form_submit_button else R.string.zuia_form_next_button
            form.button.render { it.toBuilder().updateState { s -> s.copy(text = form.context.getString(label)) }.build() }
        }

        /** Puts the input focus in [field]. */
        @JvmStatic
        fun focusField(field: FieldItem) {
            field.dropdown.requestFocus()
        }
    }
}
