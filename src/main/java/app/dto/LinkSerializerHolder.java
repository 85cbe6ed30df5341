/*
 * Returns the shared LinkSerializer.INSTANCE as a JsonType on each call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class LinkSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return LinkSerializer.INSTANCE;
      }
   }
