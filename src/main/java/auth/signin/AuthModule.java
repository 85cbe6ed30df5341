package auth.signin;

import java.util.List;

import app.errors.ErrorMapper;

/**
 * Implementers share the single companion instance exposed as module.
 */
public interface AuthModule {

    /** Companion instance that holds the registration helper. */
    AuthModuleCompanion module = AuthModuleCompanion.INSTANCE;

    /** Asks the Credential Manager for a Google ID credential. */
    void getCredential(CredentialOptionParams params, ErrorMapper callback);

    /** Asks for access to the scopes; the user's consent comes back as an activity result. */
    void authorize(List<String> scopes, ErrorMapper callback);

    void clearAuthorizationToken(String token, ErrorMapper callback);

    void revokeAccess(String accountEmail, List<String> scopes, ErrorMapper callback);
}
