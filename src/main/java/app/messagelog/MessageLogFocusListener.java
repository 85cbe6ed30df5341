package app.messagelog;

import a.a_2;
import app.dispatch.ActionDispatcher;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.allwin.R;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
   public final MessageLogView logView;

   public MessageLogFocusListener(MessageLogView logView) {
      this.logView = logView;
   }

   @Override
   public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
      MessageLogView logView = this.logView;
      RecyclerView recyclerView = logView.Q;
      // Focus entering the input field sets a0 and stops the list scrolling. Any other focus,
      // including none (newFocus null), clears a0 and dispatches action 26 through runOnView.
      if (newFocus != null && newFocus.getId() == R.id.zuia_field_input) {
         logView.a0 = true;
         recyclerView.stopScroll();
      } else {
         logView.a0 = false;
         a_2.runOnView(recyclerView, new ActionDispatcher(26, recyclerView, logView));
      }

   }
}
