/*
 * Returns DataSyncConfigSerializer.INSTANCE as an untyped KSerializer on every call.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DataSyncConfigSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return DataSyncConfigSerializer.INSTANCE;
    }
}
