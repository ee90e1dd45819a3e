/*
 * Immutable latitude/longitude pair, with a companion object and a serializer-driven constructor
 * that checks both fields were read.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@zxa
public final class GeoLocation {
    @NotNull
    public static final GeoLocationCompanion Companion = new GeoLocationCompanion();
    public final double latitude;
    public final double longitude;

    // Deserialization constructor; the mask tells which fields were present.
    public GeoLocation(double d, double d2, int seen) {
        // Bits 0 and 1 of seen mark latitude and longitude, and both must be set. For example,
        // seen 1 gives 1 & 3 = 1, so the missing-field report runs and construction fails.
        if (3 != (seen & 3)) {
            o3f.e(seen, 3, GeoLocationSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.latitude = d;
        this.longitude = d2;
    }

    public GeoLocation(double d, double d2) {
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final String toString() {
        return "GeoLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
