/*
 * Delivers the final notification for a request to the dispatcher's listener on whatever thread
 * runs it. Kind 0 reports cancellation and any other kind reports success. In both branches an
 * exception from the listener goes to the connection's error reporting instead of propagating. A
 * metrics-reporting task is then scheduled, and the connection's pending count is decremented
 * last.
 */
package cronet;

import lifecycle.viewmodel.Dispatcher;
import netcore.Request;
import tasks.TaskRunnable;

public final class CallbackRunnable implements Runnable {
	public final Request request;
	public final Dispatcher dispatcher;
	/**
	 * 0 selects onCanceled; every other value selects onSucceeded, and DispatchTask passes 1.
	 */
	public final int kind;

    public CallbackRunnable(Dispatcher dispatcher, Request request, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public final void run() {
        Dispatcher dispatcher;
        switch (this.kind) {
            case 0:
                Request request = this.request;
                dispatcher = this.dispatcher;
                Connection connection = (Connection) dispatcher.connection;
                try {
                    ((Listener) dispatcher.listener).onCanceled(connection, request);
                } catch (Exception e) {
                    // Catching here lets the metrics task and the pending-count decrement below
                    // still run after a failing listener.
                    Connection.reportCallbackError(connection, "onCanceled", e);
                }
                ((Connection) dispatcher.connection).runTask(new TaskRunnable(dispatcher, 9), "maybeReportMetrics");
                // Runs only after the metrics task has been handed to runTask.
                connection.metrics.pendingCount.decrementAndGet();
                return;
            default:
                Request request2 = this.request;
                dispatcher = this.dispatcher;
                Connection connection2 = (Connection) dispatcher.connection;
                try {
                    ((Listener) dispatcher.listener).onSucceeded(connection2, request2);
                } catch (Exception e2) {
                    Connection.reportCallbackError(connection2, "onSucceded", e2);
                }
                ((Connection) dispatcher.connection).runTask(new TaskRunnable(dispatcher, 9), "maybeReportMetrics");
                connection2.metrics.pendingCount.decrementAndGet();
                return;
        }
    }
}
