/*
 * Returns the single ErrorLog.INSTANCE as serializer, the same object whose descriptor
 * StatusPayload's constructor check uses.
 */
package requests;

import org.jetbrains.annotations.NotNull;

public final class ContinuationCompanionHolder {
    @NotNull
    public final mh.b_2 serializer() {
        return ErrorLog.INSTANCE;
    }
}
