/*
 * Returns the shared GeoLocationSerializerImpl instance as the serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class GeoLocationSerializers {
    @NotNull
    public final vp6 serializer() {
        return GeoLocationSerializerImpl.INSTANCE;
    }
}
