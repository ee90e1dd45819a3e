/*
 * Returns the single ModelSerializer.INSTANCE as a ValueSerializer on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider10 {
    @NotNull
    public final ValueSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
