/*
 * Returns the shared ModelSerializerD.INSTANCE as a JsonType from every serializer() call.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ModelSerializerHolderE {
      @NotNull
      public final JsonType serializer() {
         return ModelSerializerD.INSTANCE;
      }
   }
