package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    /**
     * Always returns the shared ModelSerializer instance; no serializer is built.
     */
    @NotNull
    public final DataSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
