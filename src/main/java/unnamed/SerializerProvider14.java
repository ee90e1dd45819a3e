package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider14 {
     @NotNull
     public final KSerializer serializer() {
          return SerializerSingleton.INSTANCE;
     }
}
