/*
 * Focus listener shared by text and email fields that forwards each focus change to the field
 * model, then refreshes the field's appearance.
 */
package app.form;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {

   public final FieldHolder holder;
   public final int kind;
   public final FieldItem field;


   public FocusChangeListener(FieldHolder holder, FieldItem field, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.field = field;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // kind 0 requires the holder to be a TextField; any other kind casts it to EmailField, so a
      // mismatched kind throws ClassCastException.
      switch(this.kind) {
      case 0:
         ((TextField)this.holder).getOnFieldFocusChanged().invoke(Boolean.valueOf(hasFocus));
         FieldItem.refreshAppearance(this.field);
         return;
      default:
         ((EmailField)this.holder).getOnFieldFocusChanged().invoke(Boolean.valueOf(hasFocus));
         FieldItem.refreshAppearance(this.field);
      }
   }
}
