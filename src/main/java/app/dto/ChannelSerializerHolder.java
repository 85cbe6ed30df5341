/*
 * Returns the shared ChannelSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ChannelSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return ChannelSerializer.INSTANCE;
      }
   }
