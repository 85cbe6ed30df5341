/*
 * Enum with two constants, NEW and REPEAT; getEntries returns an entries list built once, at class
 * load, from values().
 */
package app.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RepeatMode {
    NEW,
    REPEAT;

    /**
     * Built once from values(), so getEntries hands back the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
