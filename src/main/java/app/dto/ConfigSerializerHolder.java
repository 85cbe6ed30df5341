/*
 * Returns the shared ConfigSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ConfigSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return ConfigSerializer.INSTANCE;
      }
   }
