/*
 * Gives out the serializer stored in SerializerSingleton.INSTANCE, reading that field on each
 * call.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class BatchSessionSerializerProvider {
     @NotNull
     public final KSerializer serializer() {
          return SerializerSingleton.INSTANCE;
     }
}
