/*
 * Dropdown click listener that resolves the clicked position to an option in the adapter's items
 * and hands it, with the adapter and select field, to the owning field item.
 */
package app.form;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

   public final ListAdapter adapter;
   public final FieldItem callback;
   public final SelectField options;


   public ItemClickListener(ListAdapter adapter, SelectField options, FieldItem callback) {
      this.adapter = adapter;
      this.callback = callback;
      this.options = options;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Object item = this.adapter.items.get(position);
      FieldItem listener = this.callback;
      ListAdapter adapter = this.adapter;
      SelectField field = this.options;
      // The item is cast to FormOption, so adapter.items must hold only options.
      listener.select((FormOption)item, adapter, field);
   }
}
