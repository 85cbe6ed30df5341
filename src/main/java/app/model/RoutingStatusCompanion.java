/*
 * Returns StatusSerializer.INSTANCE, the serializer built over RoutingStatus entries.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class RoutingStatusCompanion {
    @NotNull
    public final KSerializer serializer() {
        return StatusSerializer.INSTANCE;
    }
}
