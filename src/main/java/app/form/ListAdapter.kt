/*
 * Backs a select field's dropdown. getView draws the options in items, and the TaskJob filter
 * narrows them by label. performFiltering builds the matching list from allOptions, and
 * publishResults stores the typed text and that list. The list's setter copies it into items
 * before the views are notified.
 */
package app.form

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/**
 * A select field's dropdown list: [allOptions], narrowed to [filteredOptions] by the typed [filterText];
 * [currentSelectedOption] is the chosen one, [defaultOption] (the placeholder) while none is.
 */
class ListAdapter(
    val allOptions: List<FormOption>,
    val defaultOption: FormOption,
    private val textColor: Int,
) : BaseAdapter(), Filterable {

    /**
     * Keeping items equal to the filtered list is what makes getCount, getItem and getView follow
     * each filter result.
     */
    var filteredOptions: List<FormOption> = allOptions
        set(value) {
            field = value
            items = value
        }

    /** The options the list shows, by position. */
    @JvmField
    var items: List<FormOption> = allOptions

    var filterText: String? = null

    var currentSelectedOption: FormOption = defaultOption

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled TextView is reused. Only new views get the 12dp padding and white background,
        // while text and colour are set on every call.
        val view = convertView as? TextView ?: TextView(parent.context).also {
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            it.setPadding(padding, padding, padding, padding)
            it.setBackgroundColor(Color.WHITE)
        }
        view.text = items[position].label
        view.setTextColor(textColor)
        return view
    }

    override fun getFilter(): Filter = TaskJob(this)
}

/** Narrows a [ListAdapter] to the options whose label holds the typed text; no text shows all. */
class TaskJob(private val adapter: ListAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val text = constraint?.toString()
        // Matching ignores case and looks anywhere in the label, so "an" keeps "Banana" and "ANT".
        // Null or empty text keeps every option.
        val options = if (text.isNullOrEmpty()) adapter.allOptions
        else adapter.allOptions.filter { it.label.contains(text, ignoreCase = true) }
        return FilterResults().also {
            it.values = options
            it.count = options.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.filterText = constraint?.toString()
        adapter.filteredOptions = results.values as List<FormOption>
        adapter.notifyDataSetChanged()
    }

    /**
     * AutoCompleteTextView puts this label into the input when an option is picked from the list.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence =
        (resultValue as? FormOption)?.label ?: ""
}
