/*
 * Unwraps BaseContent's lazy serializer holder; the serializer is built once, on the first call.
 */
package app.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class BaseContentCompanion {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) BaseContent.cachedSerializer).getValue();
    }
}
