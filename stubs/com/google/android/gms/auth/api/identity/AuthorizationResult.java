// Stand-in for Play services auth's AuthorizationResult (served, but a sign-in service: a plain stand-in): what an authorization granted, or the
// intent that asks the user for consent.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

import java.util.List;

public final class AuthorizationResult {
    private final String accessToken;
    private final List<String> grantedScopes;
    private final String serverAuthCode;
    private final PendingIntent pendingIntent;

    public AuthorizationResult(String accessToken, List<String> grantedScopes, String serverAuthCode, PendingIntent pendingIntent) {
        this.accessToken = accessToken;
        this.grantedScopes = grantedScopes;
        this.serverAuthCode = serverAuthCode;
        this.pendingIntent = pendingIntent;
    }

    public String getAccessToken() { return accessToken; }

    public List<String> getGrantedScopes() { return grantedScopes; }

    public String getServerAuthCode() { return serverAuthCode; }

    public boolean hasResolution() { return pendingIntent != null; }

    public PendingIntent getPendingIntent() { return pendingIntent; }
}
