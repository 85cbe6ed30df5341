// Stand-in for Play services auth's AuthorizationClient (served, but a sign-in service: a plain stand-in; its service can't be reached): every
// authorization asks for the user's consent, and the user cancels it; clearing a token and revoking access
// succeed, as nothing was ever granted.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public final class AuthorizationClient {
    /** The action of the consent screen's intent. */
    public static final String ACTION_CONSENT = "com.google.android.gms.auth.api.identity.CONSENT";

    private final Context context;

    AuthorizationClient(Context context) {
        this.context = context;
    }

    /** Nothing is granted yet: the result carries the consent screen's intent. */
    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        Intent consent = new Intent(ACTION_CONSENT).setPackage(context.getPackageName());
        PendingIntent intent = PendingIntent.getActivity(context, 0, consent, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(new AuthorizationResult(null, Collections.emptyList(), null, intent));
    }

    /** Reads the result of an authorization intent: here always the user's cancellation (status 16). */
    public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CommonStatusCodes.CANCELED, "The user cancelled the authorization."));
    }

    public Task<Void> clearToken(ClearTokenRequest request) {
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess(RevokeAccessRequest request) {
        return Tasks.forResult(null);
    }
}
