package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Companion {
   @NotNull
   public final KSerializer serializer() {
      return DaysSerializer.INSTANCE;
   }
}
