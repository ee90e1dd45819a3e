/*
 * Returns VisitType's lazily computed cached serializer delegate value, cast to vp6.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CachedSerializerHolder {
    @NotNull
    public final vp6 serializer() {
        return (vp6) VisitType.$cachedSerializer$delegate.getValue();
    }
}
