/*
 * Runs a delayed step on a MessageLogView, chosen by mode. Mode 0 calls the view's static m and
 * then n with U.o.a, and every other mode calls o with that same value. Exceptions from n or o are
 * caught and logged at debug level, so they do not leave run().
 */
package app.messagelog;

import android.util.Log;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogRunnable implements Runnable {
    public final int mode;
    public final MessageLogView logView;

    public MessageLogRunnable(MessageLogView messageLogView, int i) {
        this.mode = i;
        this.logView = messageLogView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                MessageLogView messageLogView = this.logView;
                // m runs outside the try block, so an exception from it is not caught here and n
                // is skipped.
                MessageLogView.m(messageLogView);
                try {
                    MessageLogView.n(messageLogView, messageLogView.U.o.a);
                    return;
                } catch (Exception e) {
                    // Only getCause() is logged, which prints null when the exception has no
                    // cause.
                    Log.d("MessageLogView", "NewMessageView error: " + e.getCause());
                    return;
                }
            default:
                try {
                    MessageLogView messageLogView2 = this.logView;
                    MessageLogView.o(messageLogView2, messageLogView2.U.o.a);
                    return;
                } catch (Exception e2) {
                    Log.d("MessageLogView", "SeeLatestView error: " + e2.getCause());
                    return;
                }
        }
    }
}
