/*
 * Returns the shared ChannelItemSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class RetryIntervalSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return ChannelItemSerializer.INSTANCE;
      }
   }
