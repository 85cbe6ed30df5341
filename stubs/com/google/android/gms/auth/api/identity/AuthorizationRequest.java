// Stand-in for Play services auth's AuthorizationRequest (served, but a sign-in service: a plain stand-in): the scopes asked for.
package com.google.android.gms.auth.api.identity;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public final class AuthorizationRequest {
    public final List<Scope> requestedScopes;

    public AuthorizationRequest(List<Scope> requestedScopes) {
        this.requestedScopes = requestedScopes;
    }
}
