/*
 * Serializable holder of one boolean, enabled, with equality, hash and text form all based on that
 * flag. It has two constructors: a direct one, and a deserialization one that first checks that
 * enabled was present.
 */
package app.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import org.jetbrains.annotations.NotNull;

@Serializable
public final class TypingSettings {
    @NotNull
    public static final TypingSettingsCompanion Companion = new TypingSettingsCompanion();
    public final boolean enabled;

    // Deserialization constructor; seenFields has a bit set for each property that was present.
    public TypingSettings(int seenFields, boolean enabled) {
        // Only bit 0 counts: seenFields 0 throws a missing-field error, while 1 or 3 pass.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, TypingSettingsSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypingSettings)) {
            return false;
        }
        TypingSettings other = (TypingSettings) o;
        return enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Hashes only enabled, which matches equals comparing only that flag.
        return Boolean.hashCode(enabled);
    }

    @Override
    public final String toString() {
        return "TypingSettings(enabled=" + enabled + ")";
    }

    /**
     * Direct constructor for building settings in code; it makes no presence check.
     */
    public TypingSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
