/*
 * Keyboard listener that runs a field-focus action when the IME Next key is pressed and the form
 * allows advancing.
 */
package app.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ImeNextListener implements TextView.OnEditorActionListener {

   public final FieldFocusAction nextAction;
   public final FormHolder form;


   public ImeNextListener(FormHolder formHolder, FieldFocusAction fieldFocusAction) {
      this.form = formHolder;
      this.nextAction = fieldFocusAction;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if(actionId == EditorInfo.IME_ACTION_NEXT && this.form.canAdvance()) {
         this.nextAction.invoke();
      }

      // Returning false in every case leaves the event unconsumed, so default Next handling still
      // runs after nextAction.
      return false;
   }
}
