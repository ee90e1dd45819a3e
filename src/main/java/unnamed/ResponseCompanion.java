/*
 * Supplies the serializer for a config response by returning the shared ConfigResponseSerializer
 * instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ResponseCompanion {

    @NotNull
    public final vp6 serializer() {
        return ConfigResponseSerializer.INSTANCE;
    }
}
