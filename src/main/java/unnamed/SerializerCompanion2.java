package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion2 {
    @NotNull
    public final KSerializer serializer() {
        return Serializer2.INSTANCE;
    }


}
