/*
 * Supplies the single shared SerializerImpl13 instance as a KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider13 {
    @NotNull
    public final KSerializer serializer() {
        return SerializerImpl13.INSTANCE;
    }
}
