// Stand-in for Play services auth's Identity (served, but a sign-in service: a plain stand-in): hands out the authorization client.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {}

    public static AuthorizationClient getAuthorizationClient(Context context) {
        return new AuthorizationClient(context);
    }
}
