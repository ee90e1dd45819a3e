/*
 * Supplies the DaysSerializer singleton as the serializer, returning the same instance on every
 * call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class Companion {
   @NotNull
   public final KSerializer serializer() {
      return DaysSerializer.INSTANCE;
   }
}
