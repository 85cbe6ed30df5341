/*
 * Handles one layout pass of a view. Depending on mode, it schedules a MessageLogRunnable with the
 * same mode on the MessageLogView's Q, to run 1500 ms later. Mode 0 needs only that U.o.a is not
 * empty; mode 1 also needs the e flag of the TaskJob at U.o.
 */
package app.messagelog;

import android.view.View;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    /**
     * For modes 0 and 1 the target must be a MessageLogView, or the cast fails.
     */
    public final Object target;

    public MessageLogLayoutListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.mode) {
            case 0:
                // Removing itself first makes the listener one-shot: later layouts of the same
                // view do nothing, even when nothing gets posted.
                view.removeOnLayoutChangeListener(this);
                MessageLogView messageLogView = (MessageLogView) this.target;
                if (!messageLogView.U.o.a.isEmpty()) {
                    messageLogView.Q.postDelayed(new MessageLogRunnable(messageLogView, 0), 1500L);
                    return;
                }
                return;
            case 1:
                view.removeOnLayoutChangeListener(this);
                MessageLogView messageLogView2 = (MessageLogView) this.target;
                TaskJob state = messageLogView2.U.o;
                if (state.e && !state.a.isEmpty()) {
                    messageLogView2.Q.postDelayed(new MessageLogRunnable(messageLogView2, 1), 1500L);
                    return;
                }
                return;
            default:
                // Any mode other than 0 or 1 throws here, and the listener stays registered.
                throw null;
        }
    }
}
