// Stand-in for Play services auth's RevokeAccessRequest (served, but a sign-in service: a plain stand-in): the account and the scopes to revoke.
package com.google.android.gms.auth.api.identity;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public final class RevokeAccessRequest {
    public final Account account;
    public final List<Scope> scopes;

    public RevokeAccessRequest(Account account, List<Scope> scopes) {
        this.account = account;
        this.scopes = scopes;
    }
}
