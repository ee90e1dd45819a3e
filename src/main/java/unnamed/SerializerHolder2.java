/*
 * Returns the one SerializerRegistry.INSTANCE as the serializer on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder2 {
    @NotNull
    public final ValueSerializer serializer() {
        return SerializerRegistry.INSTANCE;
    }
}
