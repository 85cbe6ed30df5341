package auth.signin;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import messaging.ui.MessagingHelpers;

/** Reports the outcome of clearing an authorization token. */
public final class ClearTokenCallback implements OnSuccessListener, OnFailureListener {
    public final IntentExtraDelegate callback;

    public ClearTokenCallback(IntentExtraDelegate callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        // A fixed operation name plus the exception's message, which may be null, describes the
        // failure.
        SignInError failure = new SignInError(
                "clearAuthorizationToken failed",
                e.getMessage()
        );
        MessagingHelpers.notifyFailure2(callback, failure);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result object is ignored; only completion is reported.
        MessagingHelpers.notifySuccess(callback);
    }
}
