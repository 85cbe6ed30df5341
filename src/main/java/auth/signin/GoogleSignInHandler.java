/*
 * Carries out the sign-in operations and reports each outcome to an ErrorMapper callback through
 * MessagingHelpers. getCredential goes through FrameworkProvider, while authorize,
 * clearAuthorizationToken and revokeAccess use the Identity authorization client built from the
 * stored context. When authorization needs the user's consent, authorize stores the callback in
 * pendingResult and launches the consent intent from activity with request code 53294.
 * onActivityResult later matches that code, reads the result from the returned intent and reports
 * it to the stored callback. activity is assigned from outside and may be null.
 */
package auth.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.RevokeAccessRequest;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

import app.credentials.CredentialResult;
import app.handler.ChannelHandler;
import app.credentials.FrameworkProvider;
import k0.u0_2;
import n9.e_2;

import app.errors.ErrorMapper;
import geocoding.GeocodeListenerHandler;

import messaging.ui.MessagingHelpers;

import plugin.ActivityResultHandler;

/** Delivers the result of a Google authorization intent to the pending callback. */
public final class GoogleSignInHandler implements ActivityResultHandler, AuthModule {
    public final Context context;
    /**
     * Null while no activity is attached; authorize then reports NO_ACTIVITY instead of launching
     * consent.
     */
    public Activity activity;
    /**
     * The callback waiting for the consent result. It is set just before the consent intent is
     * launched and set back to null if the launch throws or the returned intent yields an
     * ApiException.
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
    public final void getCredential(CredentialOptionParams params, ErrorMapper callback) {
        // Forwards both flags to FrameworkProvider. The anonymous callback reports success or
        // failure to the same callback.
        new FrameworkProvider(context).getCredential(params.filterToAuthorized, params.autoSelectEnabled, new u0_2() {
            @Override
            public void onResult(Object result) {
                // The result object is cast to CredentialResult, and its credential is wrapped by
                // CredentialSuccess.of.
                MessagingHelpers.Companion.notifyResult(callback, CredentialSuccess.of(((CredentialResult) result).getCredential()));
            }

            @Override
            public void b(Object error) {
                // The error object is cast to e_2; its type and message become a
                // CredentialFailure.
                e_2 failure = (e_2) error;
                MessagingHelpers.Companion.notifyResult(callback, new CredentialFailure(failure.type, failure.getMessage()));
            }
        });
    }

    @Override
    public final void authorize(List<String> scopes, ErrorMapper callback) {
        Identity.getAuthorizationClient(context).authorize(new AuthorizationRequest(toScopes(scopes)))
                .addOnSuccessListener(result -> {
                    // Without a resolution the result already carries the token, granted scopes
                    // and server auth code, so it is reported at once and no activity is needed.
                    if (!result.hasResolution()) {
                        MessagingHelpers.Companion.notifyResult(callback, new WebViewListener(
                                result.getAccessToken(), result.getGrantedScopes(), result.getServerAuthCode()));
                        return;
                    }
                    // The user's consent is asked for by an activity, whose result reaches onActivityResult.
                    if (activity == null) {
                        MessagingHelpers.Companion.notifyResult(callback, new AuthorizationFailure(
                                AuthorizationErrorType.NO_ACTIVITY, "No activity to ask for consent", null));
                        return;
                    }
                    // Must be stored before the launch so that onActivityResult finds the callback
                    // when the result arrives.
                    pendingResult = callback;
                    try {
                        // The request code 53294 must match the value onActivityResult checks, or
                        // the result is not delivered to this callback.
                        activity.startIntentSenderForResult(result.getPendingIntent().getIntentSender(), 53294, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        // Cleared because the callback has already received a failure, so a later
                        // result for this code is not sent to it.
                        pendingResult = null;
                        MessagingHelpers.Companion.notifyResult(callback, new AuthorizationFailure(
                                AuthorizationErrorType.PENDING_INTENT_EXCEPTION, e.getMessage(), null));
                    }
                })
                .addOnFailureListener(new ChannelHandler(callback, 0x0e));
    }

    @Override
    public final void clearAuthorizationToken(String token, ErrorMapper callback) {
        // One listener object serves as both the success and the failure listener.
        ClearTokenCallback listener = new ClearTokenCallback(callback);
        Identity.getAuthorizationClient(context).clearToken(new ClearTokenRequest(token))
                .addOnSuccessListener(listener).addOnFailureListener(listener);
    }

    @Override
    public final void revokeAccess(String accountEmail, List<String> scopes, ErrorMapper callback) {
        RevokeAccessCallback listener = new RevokeAccessCallback(callback);
        // The email is wrapped in an Account of type "com.google", and the scope strings are
        // converted by toScopes.
        Identity.getAuthorizationClient(context)
                .revokeAccess(new RevokeAccessRequest(new Account(accountEmail, "com.google"), toScopes(scopes)))
                .addOnSuccessListener(listener).addOnFailureListener(listener);
    }

    /**
     * Wraps each string in a Scope, keeping list order; an empty list gives an empty list.
     */
    private static List<Scope> toScopes(List<String> scopes) {
        List<Scope> list = new ArrayList<>();
        for (String scope : scopes) {
            list.add(new Scope(scope));
        }
        return list;
    }

    @Override
    public final boolean onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        // Request code of the authorization intent.
        if (requestCode == 53294) {
            // A matching result with no waiting callback falls through to the error log.
            if (pendingResult != null) {
                // The field is copied to a local so the callback can still be reported after the
                // field is cleared in the catch block.
                ErrorMapper pendingResult = this.pendingResult;
                try {
                    // Reading the result from the intent throws ApiException when consent did not
                    // produce a usable result.
                    AuthorizationResult authorizationResult = Identity.getAuthorizationClient(
                            this.context
                    ).getAuthorizationResultFromIntent(data);
                    MessagingHelpers.Companion.notifyResult(
                            pendingResult,
                            new WebViewListener(
                                    authorizationResult.getAccessToken(),
                                    authorizationResult.getGrantedScopes(),
                                    authorizationResult.getServerAuthCode()
                            )
                    );
                    // Returning true marks the activity result as handled by this listener.
                    return true;
                }
                catch (ApiException exception) {
                    AuthorizationErrorType errorType = AuthorizationErrorType.API_EXCEPTION;
                    String message = exception.getMessage();
                    MessagingHelpers.Companion.notifyResult(
                            pendingResult,
                            new AuthorizationFailure(errorType, message, null)
                    );
                    // The callback has been told of the failure, so it is dropped before returning
                    // false.
                    this.pendingResult = null;
                    return false;
                }
            }
            Log.e("google_sign_in", "Unexpected authorization result callback");
        }
        // Other request codes return false, which leaves them to other activity-result listeners.
        return false;
    }
}
