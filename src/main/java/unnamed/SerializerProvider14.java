package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider14 {
     @NotNull
     public final KSerializer serializer() {
          return SerializerSingleton.INSTANCE;
     }
}
