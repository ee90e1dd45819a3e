/*
 * Returns the shared Serializer6 instance as its vp6 serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider6 {

    @NotNull
    public final vp6 serializer() {
        return Serializer6.INSTANCE;
    }
}
