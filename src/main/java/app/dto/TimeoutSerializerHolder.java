/*
 * Returns the shared TimeoutSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class TimeoutSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return TimeoutSerializer.INSTANCE;
      }
   }
