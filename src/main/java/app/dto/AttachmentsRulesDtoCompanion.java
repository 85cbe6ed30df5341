/*
 * Returns AttachmentsRulesSerializer.INSTANCE; AttachmentsRulesDto keeps an instance as its
 * Companion field.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class AttachmentsRulesDtoCompanion {

      @NotNull
      public final JsonType serializer() {
         return AttachmentsRulesSerializer.INSTANCE;
      }
   }
