/*
 * Returns the shared BlockRuleSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class AppSettingsSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return BlockRuleSerializer.INSTANCE;
      }
   }
