// Stand-in for Play services auth's ClearTokenRequest (served, but a sign-in service: a plain stand-in): the access token to clear from the cache.
package com.google.android.gms.auth.api.identity;

public final class ClearTokenRequest {
    public final String token;

    public ClearTokenRequest(String token) {
        this.token = token;
    }
}
