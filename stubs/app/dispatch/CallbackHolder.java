// Stand-in for AndroidX Credentials (compiled into the app; not on this class path)' callback with the executor it runs on.
package app.dispatch;

import app.credentials.CredentialResult;

public interface CallbackHolder {
    Callbacks callback();

    java.util.concurrent.Executor executor();

    /** The context the hidden sign-in activity starts from. */
    android.content.Context getContext();

    /** The request's result receiver, handed to the hidden activity. */
    android.os.ResultReceiver getSession();

    /** A credential request's outcome callbacks. */
    interface Callbacks {
        void onSuccess(Object value);

        void onResult(CredentialResult result);

        void onError(errors.ErrorEvent error);

        void onError(errors.DataEvent error);
    }
}
