// Stand-in for Play services auth's AuthorizationResult (not served): what an authorization granted.
package com.google.android.gms.auth.api.identity;

import java.util.List;

public final class AuthorizationResult {
    private final String accessToken;
    private final List<String> grantedScopes;
    private final String serverAuthCode;

    public AuthorizationResult(String accessToken, List<String> grantedScopes, String serverAuthCode) {
        this.accessToken = accessToken;
        this.grantedScopes = grantedScopes;
        this.serverAuthCode = serverAuthCode;
    }

    public String getAccessToken() { return accessToken; }

    public List<String> getGrantedScopes() { return grantedScopes; }

    public String getServerAuthCode() { return serverAuthCode; }
}
