/*
 * Returns the single ConsentSerializer instance as a kotlinx KSerializer, allocating nothing per
 * call.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {

    @NotNull
    public final KSerializer serializer() {
        return ConsentSerializer.INSTANCE;
    }
}
