/*
 * Returns the shared MessageStatusSerializer instance; every call gives back that object.
 */
package app.model;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class MessageStatusCompanion {
    @NotNull
    public final KSerializer serializer() {
        return MessageStatusSerializer.INSTANCE;
    }
}
