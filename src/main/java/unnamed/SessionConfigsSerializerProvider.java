/*
 * Every serializer() call returns the shared SessionConfigsSerializer singleton.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SessionConfigsSerializerProvider {
    @NotNull
    public final vp6 serializer() {
        return SessionConfigsSerializer.INSTANCE;
    }
}
