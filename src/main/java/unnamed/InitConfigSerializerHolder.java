/*
 * Returns the shared ConfigSerializer.INSTANCE on every call instead of creating a new serializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class InitConfigSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
