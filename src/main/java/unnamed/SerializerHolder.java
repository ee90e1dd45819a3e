package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return NetworkAuthorizationConfigSerializer.INSTANCE;
    }
}
