// Stand-in for Play services auth's AuthorizationClient (not served; its service can't be reached): every
// authorization result is that of a user who cancelled.
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class AuthorizationClient {
    /** Reads the result of an authorization intent: here always the user's cancellation (status 16). */
    public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
        throw new ApiException(new Status(CommonStatusCodes.CANCELED, "The user cancelled the authorization."));
    }
}
