/*
 * Returns the shared BlockRuleItemSerializer.INSTANCE as a JsonType from every serializer() call.
 */
package app.dto;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class BlockRuleSerializerHolder {
      @NotNull
      public final JsonType serializer() {
         return BlockRuleItemSerializer.INSTANCE;
      }
   }
