/*
 * Immutable serializable value made of three ints, upper, lower and value, with equality, hashing
 * and text form all based on those three fields. Its one constructor is for deserialization and
 * rejects input unless all three properties were seen.
 */
package app.model;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;
import org.jetbrains.annotations.NotNull;

@Serializable
public final class ResponseTimeDto {
    @NotNull
    public static final ResponseTimeDtoCompanion Companion = new ResponseTimeDtoCompanion();
    public final int upper;
    public final int lower;
    public final int value;

    // Deserialization constructor; seenFields has a bit set for each property that was present.
    public ResponseTimeDto(int seenFields, int upper, int lower, int value) {
        // Mask 7 needs bits 0 to 2: seenFields 5 (binary 101) masks to 5 and is reported as
        // missing a field, while 15 masks to 7 and passes, since higher bits are ignored.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, ResponseTimeDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.upper = upper;
        this.lower = lower;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResponseTimeDto)) {
            return false;
        }
        ResponseTimeDto other = (ResponseTimeDto) o;
        if (upper != other.upper) {
            return false;
        }
        if (lower != other.lower) {
            return false;
        }
        return value == other.value;
    }

    @Override
    public final int hashCode() {
        // Begins the usual 31-multiplier chain with upper, so two instances that are equal by
        // equals also hash alike.
        int result = Integer.hashCode(upper) * 31;
        int combined = com.google.android.gms.measurement.internal.a_2.z(lower, result, 31);
        return Integer.hashCode(value) + combined;
    }

    @Override
    public final String toString() {
        return com.google.android.gms.measurement.internal.a_2.n(n5.x_2.o("ResponseTimeDto(upper=", upper, ", lower=", lower,
                ", value="), value, ")");
    }
}
