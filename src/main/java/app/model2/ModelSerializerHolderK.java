/*
 * Returns the shared ModelSerializerJ.INSTANCE as a JsonType from every serializer() call.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ModelSerializerHolderK {
      @NotNull
      public final JsonType serializer() {
         return ModelSerializerJ.INSTANCE;
      }
   }
