/*
 * Returns the shared FlagSerializer.INSTANCE as a JsonType on each call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class FlagSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return FlagSerializer.INSTANCE;
      }
   }
