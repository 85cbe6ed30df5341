/*
 * Returns the shared EitherSerializer instance; each call gives that same object.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class EitherCompanion {
    @NotNull
    public final KSerializer serializer() {
        return EitherSerializer.INSTANCE;
    }
}
