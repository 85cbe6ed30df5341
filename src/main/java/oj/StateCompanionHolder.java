/*
 * Hands out the shared ErrorLog.INSTANCE as the serializer on every call.
 */
package oj;

import org.jetbrains.annotations.NotNull;

public final class StateCompanionHolder {
    @NotNull
    public final mh.b_2 serializer() {
        return ErrorLog.INSTANCE;
    }
}
