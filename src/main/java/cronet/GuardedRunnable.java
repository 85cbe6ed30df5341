/*
 * Runs a Job and catches any Throwable it throws, reporting that error as a failure on the
 * Connection. The kind chosen at construction decides how the failure is reported.
 */
package cronet;

public final class GuardedRunnable implements Runnable {
    public final int kind;
    public final Connection callbackHandler;
    public final Job task;

    public GuardedRunnable(Connection connection, Job task, int kind) {
        this.kind = kind;
        this.callbackHandler = connection;
        this.task = task;
    }

    @Override
    public final void run() {
        // The kind decides how a failure of the wrapped task is reported.
        switch (this.kind) {
            // Kind 0 reports the error as an UploadException with the message "System error".
            case 0: {
                Job task = this.task;
                Connection connection = this.callbackHandler;
                try {
                    task.run();
                    return;
                } catch (Throwable error) {
                    connection.failWithException(new UploadException("System error", error));
                    return;
                }
            }
            // Kind 1 first moves the connection into its user-error state through
            // ConnectionStateAction. Only after that does it report the error as a callback
            // exception, so the state change comes before the failure.
            case 1: {
                Job task = this.task;
                try {
                    task.run();
                    return;
                } catch (Throwable error) {
                    Connection connection = this.callbackHandler;
                    connection.transitionState(new ConnectionStateAction(connection, 1), "enterUserErrorState");
                    connection.failWithException(new CronetCallbackException("Exception received from UrlRequest.Callback", error));
                    return;
                }
            }
            // Any kind other than 0 or 1 reports the error as an exception from the upload data
            // provider, with no state transition.
            default: {
                Job task = this.task;
                try {
                    task.run();
                    return;
                } catch (Throwable error) {
                    CronetCallbackException cronetCallbackException = new CronetCallbackException("Exception received from UploadDataProvider", error);
                    this.callbackHandler.failWithException(cronetCallbackException);
                    return;
                }
            }
        }
    }
}
