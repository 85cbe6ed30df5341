/*
 * Asks the AuthorIdentity object for its serializer and returns the result unchanged.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class AuthorIdentityCompanion {
    @NotNull
    public final KSerializer serializer() {
        return AuthorIdentity.INSTANCE.serializer();
    }
}
