package app.form;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionSubmitListener implements TextView.OnEditorActionListener {

   public final FormHolder form;


   public EditorActionSubmitListener(FormHolder formHolder) {
      this.form = formHolder;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // 4 is the IME "send" action
      if(actionId != 4) {
         return false;
      } else {
         // Send goes through the submit button's click handling. Returning true consumes the
         // action, while other actions return false and fall through.
         this.form.submitButton.performClick();
         return true;
      }
   }
}
