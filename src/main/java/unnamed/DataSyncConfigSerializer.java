/*
 * Writes and reads DataSyncConfig as a kotlinx serialization structure of three elements: a
 * periodic-sync boolean, a long interval and a background-sync boolean. One shared descriptor
 * fixes the element names and their indices 0 to 2. childSerializers lists matching element
 * serializers in that same order, and serialize and deserialize both address the fields by those
 * indices. Reordering or adding an element therefore means changing the descriptor,
 * childSerializers and both methods together.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DataSyncConfigSerializer implements GeneratedSerializer {
    public static final DataSyncConfigSerializer INSTANCE = new DataSyncConfigSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // Declares three elements, each flagged false. The order of addElement calls sets the
        // indices that decodeElementIndex returns and that the encode calls use.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.moengage.core.config.DataSyncConfig", INSTANCE, 3);
        generatedSerialDescriptor.addElement("isPeriodicSyncEnabled", false);
        generatedSerialDescriptor.addElement("periodicSyncInterval", false);
        generatedSerialDescriptor.addElement("isBackgroundSyncEnabled", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, LongSerializer.INSTANCE, booleanSerializer};
    }

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Elements are read in whatever order the decoder yields them, until -1 marks the end of
        // the structure.
        boolean z = true;
        boolean isPeriodicSyncEnabled = false;
        long periodicSyncInterval = 0;
        boolean isBackgroundSyncEnabled = false;
        // Bit mask of the elements actually read: 1 for index 0, 2 for index 1 and 4 for index 2.
        // Reading all three gives 7, and reading only the interval gives 2. The mask goes to the
        // DataSyncConfig constructor together with the values. Elements that were not read keep
        // false or 0.
        int i = 0;
        while (z) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                z = false;
            } else if (index == 0) {
                isPeriodicSyncEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                i |= 1;
            } else if (index == 1) {
                periodicSyncInterval = compositeDecoder.decodeLongElement(serialDescriptor, 1);
                i |= 2;
            } else if (index == 2) {
                isBackgroundSyncEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 2);
                i |= 4;
            } else {
                // An index outside 0 to 2 is reported, and null is returned without calling
                // endStructure.
                ErrorReporter.reportUnknownIndex(index);
                return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new DataSyncConfig(i, isPeriodicSyncEnabled, periodicSyncInterval, isBackgroundSyncEnabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DataSyncConfig config = (DataSyncConfig) value;
        // A null value throws NullPointerException here, before the structure is begun.
        config.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Fields are written in descriptor index order: 0, then 1, then 2.
        compositeEncoder.encodeBooleanElement(serialDescriptor, 0, config.isPeriodicSyncEnabled);
        compositeEncoder.encodeLongElement(serialDescriptor, 1, config.periodicSyncInterval);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 2, config.isBackgroundSyncEnabled);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }
}
