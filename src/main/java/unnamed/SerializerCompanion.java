package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    /**
     * Always returns the shared instance; no serializer is built.
     */
    @NotNull
    public final KSerializer serializer() {
        return JsonTransformerStrategy.INSTANCE;
    }
}
