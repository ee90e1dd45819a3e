/*
 * Returns the single DataSerializer2 instance as a kotlinx KSerializer, allocating nothing per
 * call.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DataSerializerProvider {

    @NotNull
    public final KSerializer serializer() {
        return DataSerializer2.INSTANCE;
    }
}
