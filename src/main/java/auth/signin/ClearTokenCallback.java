/*
 * Turns the outcome of a clear-token task into a message for the caller. A failure becomes a
 * SignInException that carries the task exception's message. A success is reported with no value.
 */
package auth.signin;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.errors.ErrorMapper;
import messaging.ui.MessagingHelpers;

/** Reports the outcome of clearing an authorization token. */
public final class ClearTokenCallback implements OnSuccessListener, OnFailureListener {
    public final ErrorMapper callback;

    public ClearTokenCallback(ErrorMapper callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        // The fixed first argument names the operation that failed. The second carries the
        // underlying exception's text, which may be null.
        SignInException failure = new SignInException(
                "clearAuthorizationToken failed",
                e.getMessage()
        );
        MessagingHelpers.Companion.notifyServiceFailure(callback, failure);
    }

    @Override
    public final void onSuccess(Object result) {
        MessagingHelpers.Companion.notifySuccess(callback);
    }
}
