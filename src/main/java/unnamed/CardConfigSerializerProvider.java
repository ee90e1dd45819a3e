/*
 * Hands out the single shared CardConfigSerializer as the kotlinx.serialization serializer for
 * card configs.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CardConfigSerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return CardConfigSerializer.INSTANCE;
    }
}
