/*
 * Asks the EmbeddedLink object for its serializer and returns the result unchanged.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class EmbeddedLinkCompanion {
    @NotNull
    public final KSerializer serializer() {
        return EmbeddedLink.INSTANCE.serializer();
    }
}
