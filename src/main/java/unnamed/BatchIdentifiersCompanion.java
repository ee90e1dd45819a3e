/*
 * Returns the shared BatchIdentifiersSerializer instance, typed as a ModelSerializer, to callers
 * that need a serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BatchIdentifiersCompanion {
    @NotNull
    public final ModelSerializer serializer() {
        @NotNull
        ModelSerializer it = BatchIdentifiersSerializer.INSTANCE;
        return it;
    }
}
