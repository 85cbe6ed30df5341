// Stands in for Cronet's Java request (JavaUrlRequest, the fallback implementation compiled into the app),
// with the members the cronet runnables call: its body channel, state, callback dispatcher and task executor.
package cronet;

import android.util.Log;

import java.net.HttpURLConnection;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import lifecycle.viewmodel.Dispatcher;
import netcore.Request;
import org.chromium.net.CronetException;

public final class Connection {
    /** Reading the body. */
    public static final int READING = 5;
    public static final int ERROR = 6;
    /** Body read to its end. */
    public static final int COMPLETE = 7;

    public final Executor executor;
    public final Dispatcher dispatcher;
    public final AtomicInteger state = new AtomicInteger();
    public final Metrics metrics = new Metrics();
    public Request requestInfo;
    public HttpURLConnection urlConnection;
    public ReadableByteChannel channel;
    public int readCount;
    public CronetException error;
    /** The URL being requested; a redirect's new location replaces it. */
    public String currentUrl;

    public Connection(Executor executor, Dispatcher dispatcher) {
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    /** Runs a network task on the request's executor. */
    public void runTask(Runnable task, String name) {
        executor.execute(task);
    }

    /** Runs a body task (reading the response) on the request's executor. */
    public void post(Runnable task, String name) {
        runTask(task, name);
    }

    /** Runs a state change. */
    public void transitionState(Runnable action, String name) {
        action.run();
    }

    /** Ends the request in the error state, keeping the first error. */
    public void failWithException(CronetException exception) {
        if (state.getAndSet(ERROR) != ERROR) {
            error = exception;
        }
    }

    public static void reportCallbackError(Connection connection, String method, Exception exception) {
        Log.e("JavaUrlRequest", "Exception in " + method + " method", exception);
    }

    /** Callbacks still owed to the listener. */
    public static final class Metrics {
        public final AtomicInteger pendingCount = new AtomicInteger();
    }
}
