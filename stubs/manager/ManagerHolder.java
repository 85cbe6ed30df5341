// Stand-in for AndroidX Credentials (compiled into the app; not on this class path)' provider callback with the executor it runs on.
package manager;

public interface ManagerHolder {
    app.dispatch.CallbackHolder.Callbacks callback();

    java.util.concurrent.Executor executor();
}
