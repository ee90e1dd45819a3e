/*
 * Gives access to the shared LocalTimeSerializer instance as a vp6 through serializer().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LocalTimeSerializerProvider {
    
    @NotNull
    public final vp6 serializer() {
        return LocalTimeSerializer.INSTANCE;
    }
}
