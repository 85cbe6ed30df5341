/*
 * Deferred action that moves focus within a form: it can clear focus from one field, then updates
 * the form's selection range and focuses the field at the selected index.
 */
package app.form;

import android.view.View;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ClearAndSelectAction implements Function0 {

   public final int clearIndex;
   public final FormHolder form;
   public final int selectEnd;
   public final int selectIndex;
   public final boolean clearFocus;


   public ClearAndSelectAction(boolean clearFocus, FormHolder formHolder, int clearIndex, int selectIndex, int selectEnd) {
      this.clearFocus = clearFocus;
      this.form = formHolder;
      this.clearIndex = clearIndex;
      this.selectIndex = selectIndex;
      this.selectEnd = selectEnd;
   }

   @Override
   public final Object invoke() {
      ArrayList<FieldItem> fields = this.form.fields;
      if(clearFocus) {
         // getOrNull yields null for an index outside the list, so an out-of-range clearIndex is
         // skipped rather than throwing.
         View previous = (FieldItem)CollectionsKt.getOrNull(fields, clearIndex);
         if(previous != null) {
            previous.clearFocus();
         }
      }

      // Clearing runs first, so the previous field has already lost focus when the selection
      // moves; the selection is updated even if no field exists at selectIndex.
      FormHolder.updateSelection(this.form, this.selectIndex, this.selectEnd);
      FieldItem field = (FieldItem)CollectionsKt.getOrNull(fields, this.selectIndex);
      if(field != null) {
         FormHolder.focusField(field);
      }

      return Unit.INSTANCE;
   }
}
