/*
 * Returns AppSettingsSerializer.INSTANCE; AppSettingsDto keeps an instance as its Companion field.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class AttachmentsRulesSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return AppSettingsSerializer.INSTANCE;
      }
   }
