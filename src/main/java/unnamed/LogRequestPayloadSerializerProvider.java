/*
 * Supplies the single shared LogRequestPayloadSerializer instance as its serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LogRequestPayloadSerializerProvider {
    @NotNull
    public final vp6 serializer() {
        return LogRequestPayloadSerializer.INSTANCE;
    }
}
