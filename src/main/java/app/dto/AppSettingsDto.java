/*
 * Holds one deserialized flag, isMultiConvoEnabled, as an immutable value whose equality, hash and
 * text form depend only on that flag. The constructor takes a bitmask of the fields the
 * deserializer saw and refuses to build the object when the flag is absent.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.SerialModel;

@SerialModel
public final class AppSettingsDto {
   @NotNull
   public static final AttachmentsRulesSerializerHolder Companion = new AttachmentsRulesSerializerHolder();
   public final boolean isMultiConvoEnabled;

   public AppSettingsDto(int seen, boolean isMultiConvoEnabled) {
      // Bit 0 marks the flag as present, so seen 1 or 3 passes, while seen 0 or 2 reports the
      // missing field with the serializer's descriptor.
      if (1 != (seen & 1)) {
         app.serialization.internal.FieldErrors.throwMissingFields(seen, 1, AppSettingsSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.isMultiConvoEnabled = isMultiConvoEnabled;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof AppSettingsDto)) {
         return false;
      } else {
         AppSettingsDto other = (AppSettingsDto) o;
         return isMultiConvoEnabled == other.isMultiConvoEnabled;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(isMultiConvoEnabled);
   }

   @Override
   public final String toString() {
      return "AppSettingsDto(isMultiConvoEnabled=" + isMultiConvoEnabled + ")";
   }

}
