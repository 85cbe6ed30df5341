/*
 * Deferred action that selects and focuses the field at index, then reports a focus event through
 * the form callbacks unless an error event was supplied.
 */
package app.form;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class FieldFocusAction implements Function0 {

   public final int index;
   public final FocusEvent error;
   public final FormHolder form;
   public final int focusIndex;


   public FieldFocusAction(FormHolder formHolder, int index, FocusEvent error, int focusIndex) {
      this.form = formHolder;
      this.index = index;
      this.error = error;
      this.focusIndex = focusIndex;
   }

   @Override
   public final Object invoke() {
      FormHolder.updateSelection(this.form, this.index, this.focusIndex);
      FieldItem field = (FieldItem)CollectionsKt.getOrNull(this.form.fields, this.index);
      if(field != null) {
         FormHolder.focusField(field);
      }

      FormCallbacks callbacks = this.form.callbacks;
      int index = this.index;
      String fallback = callbacks.fallbackValue;
      // The callback fires only when error is null; it receives a new FocusEvent for this index
      // together with the callbacks' fallbackValue.
      if(this.error == null) {
         callbacks.onFieldEvent.invoke(new FocusEvent(index, ""), fallback);
      }

      return Unit.INSTANCE;
   }
}
