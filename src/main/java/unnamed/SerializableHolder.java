/*
 * Exposes this class's serializer, which is always the shared SerializableHolderSerializer
 * instance.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializableHolder {
    @NotNull
    public final KSerializer serializer() {
        return SerializableHolderSerializer.INSTANCE;
    }
}
