/*
 * Holds one deserialized flag, multiAttachments, as an immutable value whose equality, hash and
 * text form depend only on that flag. The constructor takes a bitmask of the fields the
 * deserializer saw and rejects input where the flag was not seen.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.SerialModel;

@SerialModel
public final class AttachmentsRulesDto {
   @NotNull
   public static final AttachmentsRulesDtoCompanion Companion = new AttachmentsRulesDtoCompanion();
   public final boolean multiAttachments;

   public AttachmentsRulesDto(int seen, boolean multiAttachments) {
      // Only bit 0 is tested, so seen 1 or 5 passes, while seen 0 or 4 reports the missing field
      // with the serializer's descriptor.
      if (1 != (seen & 1)) {
         app.serialization.internal.FieldErrors.throwMissingFields(seen, 1, AttachmentsRulesSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.multiAttachments = multiAttachments;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof AttachmentsRulesDto)) {
         return false;
      } else {
         AttachmentsRulesDto other = (AttachmentsRulesDto) o;
         return multiAttachments == other.multiAttachments;
      }
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(multiAttachments);
   }

   @Override
   public final String toString() {
      return "AttachmentsRulesDto(multiAttachments=" + multiAttachments + ")";
   }

}
