/*
 * Builds one form row from a label, an input and an error view stacked vertically, and keeps the
 * input and the bound field holder in step. bind copies a holder's state into the input and
 * installs its listeners, raising the binding flag so its own text writes are not taken as typing.
 * Afterwards the text watcher sends each edit through onTyped, and a dropdown pick goes through
 * select. Both replace holder with an updated copy, call the field's callbacks and clear a shown
 * error. validate decides the error text, showError shows or hides it, and bindValue redraws the
 * border for error, focus or neither.
 */
package app.form

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.allwin.R
import messaging.ui.MessagingHelpers
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * One field of a [FormHolder]: its label, its input ([dropdown], which lists a select field's options) and
 * the error under it. It shows the wired field [holder] and hands what the user types or picks to it.
 */
class FieldItem(context: Context, private val form: FormHolder, val fieldIndex: Int) : LinearLayout(context) {

    val label = TextView(context)

    val dropdown = AutoCompleteTextView(context)

    val error = MessageReceiptView(context)

    /**
     * Set by bind. Reading it earlier, for example from validate or refreshAppearance, throws
     * because it is lateinit. onTyped and select replace it with updated copies.
     */
    lateinit var holder: FieldHolder

    /**
     * Only non-null while a select field is bound, because text and email fields clear it. The
     * select field's editor listener reads it with !!.
     */
    var adapter: ListAdapter? = null

    /** The error shown under the field, null while its value is accepted. */
    var errorLabel: String? = null
        private set

    /**
     * True while bind or select writes the input's text. The text watcher ignores changes made in
     * that window.
     */
    private var binding = false

    init {
        orientation = VERTICAL
        dropdown.id = R.id.zuia_field_input
        // A threshold of 1 lets the suggestion list open after the first typed character.
        dropdown.threshold = 1
        // 12dp in pixels: at density 2.0 this is 24 px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        dropdown.setPadding(padding, padding, padding, padding)
        addView(label)
        addView(dropdown, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(error)
        error.visibility = View.GONE
        dropdown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (!binding) onTyped(s?.toString().orEmpty())
            }
        })
    }

    /** Shows [field], wired by the form, and its listeners. */
    fun bind(field: FieldHolder, isLast: Boolean) {
        holder = field
        val style = field.textStyle
        label.text = style.providerName
        label.visibility = if (style.providerName.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Raised before any setText below, so the holder's own value is not reported back as
        // typing. It is lowered before the editor listener and colours are set.
        binding = true
        when (field) {
            is TextField -> {
                adapter = null
                dropdown.setAdapter(null)
                dropdown.inputType = field.inputType
                dropdown.hint = field.state.placeholder
                // Writes only when the text differs, so rebinding an equal value leaves the input
                // untouched.
                if (dropdown.text.toString() != field.state.text.orEmpty()) dropdown.setText(field.state.text.orEmpty())
                dropdown.onFocusChangeListener = FocusChangeListener(field, this, 0)
            }
            is EmailField -> {
                adapter = null
                dropdown.setAdapter(null)
                dropdown.inputType = field.inputType
                dropdown.hint = field.state.placeholder
                if (dropdown.text.toString() != field.state.value.orEmpty()) dropdown.setText(field.state.value.orEmpty())
                dropdown.onFocusChangeListener = FocusChangeListener(field, this, 1)
            }
            is SelectField -> {
                val state = field.state
                // The placeholder becomes an option with an empty value, and it serves as the
                // choice when none is held.
                val listAdapter = ListAdapter(state.items, FormOption(state.placeholder.orEmpty(), ""), style.targetSdkLevel)
                // With no chosen options, the adapter's current choice falls back to the
                // placeholder option.
                listAdapter.currentSelectedOption = state.options.firstOrNull() ?: listAdapter.defaultOption
                adapter = listAdapter
                dropdown.inputType = InputType.TYPE_CLASS_TEXT
                dropdown.hint = state.placeholder
                dropdown.setAdapter(listAdapter)
                // Passing false stops AutoCompleteTextView from filtering on this text, so showing
                // the chosen label does not narrow the list.
                dropdown.setText(state.options.firstOrNull()?.label.orEmpty(), false)
                dropdown.onItemClickListener = ItemClickListener(listAdapter, field, this)
                dropdown.onFocusChangeListener = DropdownFocusListener(listAdapter, field, this)
            }
        }
        binding = false
        // The last field's keyboard shows Send, and the other fields show Next.
        dropdown.imeOptions = if (isLast) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_NEXT
        dropdown.setOnEditorActionListener(
            when {
                // adapter was assigned in the select branch above, so it is non-null here.
                field is SelectField -> DropdownEditorActionListener(adapter!!, field, this)
                isLast -> EditorActionSubmitListener(form)
                else -> ImeNextListener(form, FieldFocusAction(form, fieldIndex + 1, null, form.callbacks.fields.size - 1))
            }
        )
        // Redraws the border for whether the input holds focus right now.
        bindValue(style, dropdown.hasFocus())
    }

    /**
     * For a select field this returns before clearing anything, so typed text changes no state and
     * keeps any error.
     */
    private fun onTyped(text: String) {
        when (val field = holder) {
            is TextField -> {
                val state = field.state.copy(text = text)
                holder = field.copy(state = state)
                field.onTextChanged(text)
                field.onStateChanged(state)
            }
            is EmailField -> {
                val state = field.state.copy(value = text)
                holder = field.copy(state = state)
                field.onEmailChanged(state)
                field.onStateChanged(state)
            }
            else -> return
        }
        // Any edit removes a shown error at once. The value is only checked again when validate
        // runs.
        if (errorLabel != null) showError(null)
    }

    /** Makes [option] the select field's choice. */
    fun select(option: FormOption, adapter: ListAdapter, fieldState: SelectField) {
        adapter.currentSelectedOption = option
        binding = true
        dropdown.setText(option.label, false)
        binding = false
        dropdown.dismissDropDown()
        // The choice is kept as a one-element options list, which validate and
        // findHighlightedOption read.
        val state = fieldState.state.copy(options = listOf(option))
        holder = fieldState.copy(state = state)
        fieldState.onSelected(listOf(option))
        fieldState.onStateChanged(state)
        if (errorLabel != null) showError(null)
    }

    /** Draws the field in [style]'s colours, its border as focused or not (the error colour while an error shows). */
    fun bindValue(style: MessagingHelpers, focused: Boolean) {
        label.setTextColor(style.flags)
        // When the style is a FieldColors state, flags and targetSdkLevel give its label and input
        // text colours.
        dropdown.setTextColor(style.targetSdkLevel)
        val density = resources.displayMetrics.density
        dropdown.background = GradientDrawable().apply {
            // 8dp in pixels, for example 16 px at density 2.0.
            cornerRadius = 8 * density
            setColor(style.minSdkLevel)
            setStroke(
                resources.getDimensionPixelSize(R.dimen.zuia_message_composer_stroke_width),
                when {
                    // The error colour wins over focus, so a focused field with an error keeps the
                    // error border.
                    errorLabel != null -> style.buildNumber
                    focused -> style.status
                    else -> style.maxLevel
                },
            )
        }
    }

    /** Checks the field's value as the form accepts it; a refused value shows its error. */
    fun validate(): Boolean {
        val res = resources
        val error = when (val field = holder) {
            is TextField -> {
                val text = field.state.text.orEmpty()
                when {
                    // Whitespace-only text counts as missing, so it gets the required message
                    // rather than a length error.
                    text.isBlank() -> res.getString(R.string.zuia_form_field_required_label)
                    // With minLength 3, "ab" (length 2) gets the minimum-length message formatted
                    // with 3.
                    text.length < field.state.minLength ->
                        res.getString(R.string.zuia_form_field_min_character_error, field.state.minLength)
                    text.length > field.state.maxLength ->
                        res.getString(R.string.zuia_form_field_max_character_error, field.state.maxLength)
                    else -> null
                }
            }
            is EmailField -> {
                // Trimmed only for checking, so surrounding spaces neither fail the pattern nor
                // change the stored value.
                val email = field.state.value.orEmpty().trim()
                when {
                    email.isEmpty() -> res.getString(R.string.zuia_form_field_required_label)
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> res.getString(R.string.zuia_form_field_invalid_email_error)
                    else -> null
                }
            }
            is SelectField ->
                if (field.state.options.isEmpty()) res.getString(R.string.zuia_form_field_required_label) else null
            else -> null
        }
        // Called on success as well, so a previously shown error is cleared.
        showError(error)
        return error == null
    }

    private fun showError(label: String?) {
        errorLabel = label
        if (label != null) error.render(MessageStatusUpdater(label, this, 0) as (receipt.MessageState) -> receipt.MessageState)
        error.visibility = if (label != null) View.VISIBLE else View.GONE
        // Redraws the border so the error colour appears or goes away with the message.
        refreshAppearance(this)
    }

    companion object {
        /** Redraws [item] for its current focus. */
        @JvmStatic
        fun refreshAppearance(item: FieldItem) = item.bindValue(item.holder.textStyle, item.dropdown.hasFocus())

        /** Shows the select field's options again. */
        @JvmStatic
        fun refreshDropdown(item: FieldItem) {
            // A text or email field has no adapter, so nothing happens for it.
            item.adapter?.notifyDataSetChanged()
        }

        /** The option the select field holds as chosen, if any. */
        @JvmStatic
        fun findHighlightedOption(field: SelectField): FormOption? = field.state.options.firstOrNull()
    }
}
