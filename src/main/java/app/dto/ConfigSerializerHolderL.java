/*
 * Returns the shared ConfigItemSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ConfigSerializerHolderL {
      @NotNull
      public final JsonType serializer() {
         return ConfigItemSerializer.INSTANCE;
      }
   }
