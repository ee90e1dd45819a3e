/*
 * serializer returns the shared ModelSerializerHolder.INSTANCE, the same object on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ModelSerializers {
    @NotNull
    public final vp6 serializer() {
        return ModelSerializerHolder.INSTANCE;
    }
}
