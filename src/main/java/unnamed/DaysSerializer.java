/*
 * Reads and writes a DaysValue as a structure with one int element, days, at index 0, using one
 * lazily built descriptor for both directions.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DaysSerializer implements KSerializer {
    public static final DaysSerializer INSTANCE = new DaysSerializer();
    /**
     * PUBLICATION mode lets concurrent first reads each run the initializer, but only the first
     * finished result is kept and returned afterwards.
     */
    public static final Lazy descriptor = LazyKt.a(LazyThreadSafetyMode.PUBLICATION, new LazyInitializer2(29));

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.readMessage(serialDescriptor);
        boolean found = false;
        int days = 0;
        // Reads element indices until -1 ends the structure; any index other than 0 fails as an
        // unknown field. If days appears more than once, the last value wins.
        while (true) {
            DaysSerializer daysSerializer = INSTANCE;
            int index = compositeDecoder.decodeElementIndex(daysSerializer.getDescriptor());
            if (index == -1) {
                break;
            }
            if (index != 0) {
                FieldIndex.throwUnknownField(index);
                throw null;
            }
            days = compositeDecoder.decodeIntElement(daysSerializer.getDescriptor(), 0);
            found = true;
        }
        compositeDecoder.endStructure(serialDescriptor);
        // A missing days element is reported only after endStructure has been called.
        if (!found) {
            throw new MissingFieldException("days", getDescriptor().getSerialName());
        }
        return new DaysValue(days);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) descriptor.getValue();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DaysValue daysValue = (DaysValue) value;
        SerialDescriptor serialDescriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeIntElement(0, daysValue.days, INSTANCE.getDescriptor());
        compositeEncoder.endStructure(serialDescriptor);
    }
}
