// Stand-in for AndroidX Credentials (compiled into the app; not on this class path)' provider callback with the executor it runs on.
package manager;

public interface ManagerHolder {
    app.dispatch.CallbackHolder.Callbacks callback();

    java.util.concurrent.Executor executor();

    /** The context the hidden sign-in activity starts from. */
    android.content.Context getContext();

    /** The request's result receiver, handed to the hidden activity. */
    android.os.ResultReceiver getSession();
}
