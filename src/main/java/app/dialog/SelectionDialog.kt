package app.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView

/** A dialog listing [options]; a tap on one tells [onSelected] its index (the composer's attachment choice). */
class SelectionDialog(context: Context, options: List<String>, onSelected: (Int) -> Unit) : Dialog(context) {
    init {
        setContentView(ListView(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, options)
            setOnItemClickListener { _, _, position, _ -> onSelected(position) }
        })
    }
}
