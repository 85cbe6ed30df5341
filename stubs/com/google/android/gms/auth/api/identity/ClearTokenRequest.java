// Stand-in for Play services auth's ClearTokenRequest (not served): the access token to clear from the cache.
package com.google.android.gms.auth.api.identity;

public final class ClearTokenRequest {
    public final String token;

    public ClearTokenRequest(String token) {
        this.token = token;
    }
}
