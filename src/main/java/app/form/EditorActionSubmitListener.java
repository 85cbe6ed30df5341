/*
 * Keyboard listener that turns the IME Send action into a click on the form's submit button.
 */
package app.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionSubmitListener implements TextView.OnEditorActionListener {

   public final FormHolder form;


   public EditorActionSubmitListener(FormHolder formHolder) {
      this.form = formHolder;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Returning false for other actions leaves them to default handling; true marks Send as
      // consumed.
      if(actionId != EditorInfo.IME_ACTION_SEND) {
         return false;
      } else {
         this.form.submitButton.performClick();
         return true;
      }
   }
}
