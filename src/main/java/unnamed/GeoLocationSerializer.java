/*
 * Serializes a GeoLocation as a two-element structure, latitude at index 0 and longitude at index
 * 1, both as doubles. The shared descriptor from the static block names the elements. serialize
 * writes them in index order inside one composite encoder. deserialize loops over the indices the
 * composite decoder reports until -1, then builds the GeoLocation with a bitmask of the fields it
 * saw.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class GeoLocationSerializer implements e85 {

    public static final GeoLocationSerializer INSTANCE = new GeoLocationSerializer();
    @NotNull
    private static final sxa descriptor;

    static {
        // The order of the k calls fixes the indices 0 and 1 used by serialize and deserialize.
        kf9 generatedserialdescriptor = new kf9("com.moengage.core.model.GeoLocation", INSTANCE, 2);
        generatedserialdescriptor.k("latitude", false);
        generatedserialdescriptor.k("longitude", false);
        descriptor = generatedserialdescriptor;
    }

    @Override
    public final vp6[] childSerializers() {
        // Both children share the double serializer, in the same order as the descriptor's
        // elements.
        vp6[] kSerializerArr = new vp6[2];
        vp6 doubleSerializer = DoubleFieldSerializer.INSTANCE;
        kSerializerArr[0] = doubleSerializer;
        kSerializerArr[1] = doubleSerializer;
        return kSerializerArr;
    }

    @Override
    public final Object deserialize(m53 decoder) {
        sxa serialdescriptor = descriptor;
        y82 compositeDecoder = decoder.c(serialdescriptor);
        // Fields that are absent stay 0.0; the bitmask tells GeoLocation which fields were read.
        double d = 0.0;
        double d2 = 0.0;
        boolean z = true;
        int decodeFields = 0;
        while (z) {
            // -1 ends the structure; 0 and 1 select a field.
            int h = compositeDecoder.h(serialdescriptor);
            if (h == -1) {
                z = false;
            } else if (h == 0) {
                d = compositeDecoder.z(serialdescriptor, 0);
                // Latitude sets bit 1 and longitude sets bit 2, so input with only longitude gives
                // mask 2 and input with both gives 3.
                decodeFields |= 1;
            } else if (h == 1) {
                d2 = compositeDecoder.z(serialdescriptor, 1);
                decodeFields |= 2;
            } else {
                // Any other index is reported and null is returned without ending the decoder.
                ErrorReporter.reportUnknownIndex(h);
                return null;
            }
        }
        // Must follow the loop so the decoder leaves the composite structure.
        compositeDecoder.b(serialdescriptor);
        return new GeoLocation(d, d2, decodeFields);
    }

    @Override
    @NotNull
    public final sxa getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(mw3 encoder, Object value) {
        GeoLocation location = (GeoLocation) value;
        // A null value throws NullPointerException before any encoding starts.
        location.getClass();
        sxa serialdescriptor = descriptor;
        z82 compositeEncoder = encoder.c(serialdescriptor);
        compositeEncoder.p(serialdescriptor, 0, location.latitude);
        compositeEncoder.p(serialdescriptor, 1, location.longitude);
        compositeEncoder.b(serialdescriptor);
    }

    @Override
    public final vp6[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }
}
