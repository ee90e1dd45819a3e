/*
 * Hands out the single shared Serializer2 instance as a KSerializer.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion2 {
    @NotNull
    public final KSerializer serializer() {
        return Serializer2.INSTANCE;
    }


}
