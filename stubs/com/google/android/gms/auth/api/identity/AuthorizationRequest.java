// Stand-in for Play services auth's AuthorizationRequest (not served): the scopes asked for.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public final class AuthorizationRequest {
    public final List<Scope> requestedScopes;

    public AuthorizationRequest(List<Scope> requestedScopes) {
        this.requestedScopes = requestedScopes;
    }
}
