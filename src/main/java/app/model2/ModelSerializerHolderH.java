/*
 * Returns the shared ModelSerializerG.INSTANCE as a JsonType from every serializer() call.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ModelSerializerHolderH {
      @NotNull
      public final JsonType serializer() {
         return ModelSerializerG.INSTANCE;
      }
   }
