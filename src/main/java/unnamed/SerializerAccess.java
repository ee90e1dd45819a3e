/*
 * Returns the vp6 held lazily by LazyServiceHolder, cast from its value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccess {
    @NotNull
    public final vp6 serializer() {
        return (vp6) LazyServiceHolder.lazyInstance.getValue();
    }
}
