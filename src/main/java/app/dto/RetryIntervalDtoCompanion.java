/*
 * Returns RetryIntervalSerializer.INSTANCE; RetryIntervalDto keeps an instance as its Companion
 * field.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class RetryIntervalDtoCompanion {

      @NotNull
      public final JsonType serializer() {
         return RetryIntervalSerializer.INSTANCE;
      }
   }
