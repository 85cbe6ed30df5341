package auth.signin;

/**
 * Implementers share the single companion instance exposed as module.
 */
public interface AuthModule {

    /** Companion instance that holds the registration helper. */
    AuthModuleCompanion module = AuthModuleCompanion.INSTANCE;
}
