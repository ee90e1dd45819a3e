package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider5 {
    @NotNull
    public final vp6 serializer() {
        return SessionConfigsSerializer.INSTANCE;
    }
}
