/*
 * Returns the shared UserSerializer.INSTANCE as a JsonType on each call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class UserSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return UserSerializer.INSTANCE;
      }
   }
