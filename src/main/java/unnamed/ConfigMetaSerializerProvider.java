/*
 * Hands out the shared ConfigMetaSerializer singleton as a vp6 serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ConfigMetaSerializerProvider {
   @NotNull
   public final vp6 serializer() {
      return ConfigMetaSerializer.INSTANCE;
   }
}
