/*
 * Converts a data center value to and from a single string for kotlinx.serialization. Reading
 * first looks the string up as a code as given. If that fails, it retries with text built from the
 * string and "DATA_CENTER_" by StringsKt.N, and it throws when both lookups fail. Writing emits
 * the stored code unchanged.
 */
package unnamed;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlin.text.StringsKt;

public final class DataCenterSerializer implements KSerializer {
    /**
     * The descriptor declares a primitive string kind, so formats encode the value as a bare
     * string rather than a nested structure.
     */
    public static final PrimitiveSerialDescriptor DESCRIPTOR = PrimitiveDescriptors.newPrimitiveDescriptor("DataCenter", PrimitiveKind.STRING.INSTANCE);
    public static final DataCenterSerializer INSTANCE = new DataCenterSerializer();

    @Override
    public final Object deserialize(PrimitiveReader primitiveReader) {
        String value = primitiveReader.readString();
        DataCenter.Companion.getClass();
        // A null code means the raw string matched no known data center. Only then is the second
        // lookup tried.
        String dataCenterCode = DataCenterCompanion.getDataCenterCode(value);
        if (dataCenterCode == null) {
            dataCenterCode = DataCenterCompanion.getDataCenterCode("".concat(StringsKt.N(value, "DATA_CENTER_")));
            if (dataCenterCode == null) {
                throw new MissingLibraryException(StringHelpers.concat("Unsupported Data Center: ", value, ", cannot deserialize."));
            }
        }
        return new DataCenter(dataCenterCode);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Writes the code that the lookup resolved, so a value read through the fallback lookup is
        // written back as that code, not as the original input.
        String dataCenterCode = ((DataCenter) obj).code;
        dataCenterCode.getClass();
        encoder.encodeString(dataCenterCode);
    }
}
