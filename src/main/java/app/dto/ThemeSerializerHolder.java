/*
 * Returns the shared ThemeSerializer.INSTANCE as a JsonType on each call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ThemeSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return ThemeSerializer.INSTANCE;
      }
   }
