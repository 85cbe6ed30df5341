/*
 * Returns the shared LocaleSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class LocaleSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return LocaleSerializer.INSTANCE;
      }
   }
