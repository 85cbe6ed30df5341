/*
 * Holds two deserialized integers, regular and aggressive, as an immutable value compared and
 * hashed on both fields. The constructor takes a bitmask of the fields the deserializer saw and
 * refuses to build the object unless both were present.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.SerialModel;

@SerialModel
public final class RetryIntervalDto {
   @NotNull
   public static final RetryIntervalDtoCompanion Companion = new RetryIntervalDtoCompanion();
   public final int regular;
   public final int aggressive;

   public RetryIntervalDto(int seen, int regular, int aggressive) {
      // Bits 0 and 1 must both be set. For example, seen 1 gives 1 & 3 = 1, which is not 3, so the
      // missing field is reported, while seen 3 or 7 passes.
      if (3 != (seen & 3)) {
         app.serialization.internal.FieldErrors.throwMissingFields(seen, 3, RetryIntervalSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.regular = regular;
         this.aggressive = aggressive;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof RetryIntervalDto)) {
         return false;
      } else {
         RetryIntervalDto other = (RetryIntervalDto) o;
         if (regular != other.regular) {
            return false;
         }

         return aggressive == other.aggressive;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so regular 2 and aggressive 5 hash to 2 * 31 +
      // 5 = 67.
      int result = Integer.hashCode(regular) * 31;
      return Integer.hashCode(aggressive) + result;
   }

   @Override
   public final String toString() {
      return com.google.android.gms.measurement.internal.a_2.i("RetryIntervalDto(regular=", regular, ", aggressive=", aggressive, ")");
   }

}
