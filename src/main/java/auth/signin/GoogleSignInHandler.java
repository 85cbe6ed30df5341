package auth.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.ApiException;

import app.errors.ErrorMapper;
import geocoding.GeocodeListenerHandler;

import messaging.ui.MessagingHelpers;

import plugin.ActivityResultHandler;

/** Delivers the result of a Google authorization intent to the pending callback. */
public final class GoogleSignInHandler implements ActivityResultHandler, AuthModule {
    public final Context context;
    public Activity activity;
    /**
     * A result is delivered only while this is non-null.
     */
    public ErrorMapper pendingResult;
    public final GeocodeListenerHandler versionChecker;
    public final CollectionFactory tokenFactory;
    public final CollectionFactory scopeFactory;

    public GoogleSignInHandler(
            Context context,
            GeocodeListenerHandler versionChecker,
            CollectionFactory tokenFactory,
            CollectionFactory scopeFactory
    ) {
        this.context = context;
        this.versionChecker = versionChecker;
        this.tokenFactory = tokenFactory;
        this.scopeFactory = scopeFactory;
    }

    @Override
    public final boolean onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        // Request code of the authorization intent.
        if (requestCode == 53294) {
            // A matching result with no pending callback is logged and reported as unhandled.
            if (pendingResult != null) {
                // A local copy keeps the callback usable even after the field is cleared in the
                // failure path.
                ErrorMapper pendingResult = this.pendingResult;
                try {
                    AuthorizationResult authorizationResult = Identity.getAuthorizationClient(
                            this.context
                    ).getAuthorizationResultFromIntent(data);
                    // On success, the access token, the granted scopes and the server auth code go
                    // to the callback, and the result counts as handled.
                    MessagingHelpers.Companion.notifyResult(
                            pendingResult,
                            new WebViewListener(
                                    authorizationResult.getAccessToken(),
                                    authorizationResult.getGrantedScopes(),
                                    authorizationResult.getServerAuthCode()
                            )
                    );
                    return true;
                }
                catch (ApiException exception) {
                    AuthorizationErrorType errorType = AuthorizationErrorType.API_EXCEPTION;
                    String message = exception.getMessage();
                    // Failures also go through the success-with-value path, wrapped as an
                    // AuthorizationFailure with API_EXCEPTION and a null third value.
                    MessagingHelpers.Companion.notifyResult(
                            pendingResult,
                            new AuthorizationFailure(errorType, message, null)
                    );
                    // This is cleared only on failure, so any later result is then logged as
                    // unexpected.
                    this.pendingResult = null;
                    return false;
                }
            }
            Log.e("google_sign_in", "Unexpected authorization result callback");
        }
        // Any other request code is not handled here.
        return false;
    }
}
