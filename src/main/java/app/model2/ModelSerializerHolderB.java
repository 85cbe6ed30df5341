/*
 * Returns the shared ModelSerializerA.INSTANCE as a JsonType from every serializer() call.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

import app.serialization.JsonType;

public final class ModelSerializerHolderB {
      @NotNull
      public final JsonType serializer() {
         return ModelSerializerA.INSTANCE;
      }
   }
