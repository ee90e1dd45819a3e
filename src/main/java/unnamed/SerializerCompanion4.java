/*
 * Companion accessor that returns the shared SerializerInstance4 as the serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion4 {
    @NotNull
    public final vp6 serializer() {
        return SerializerInstance4.INSTANCE;
    }
}
